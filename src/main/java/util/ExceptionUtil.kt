package util

object ExceptionUtil {

    /** What a failure event tells of [e]: its message, else its type. */
    fun getMessage(e: Throwable): String = e.message ?: e.toString()
}
