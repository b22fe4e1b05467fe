package util

object ArrayUtil {

    /** Values as a request parameter: comma separated. */
    fun toParam(vararg values: Int): String = values.joinToString(",")
}
