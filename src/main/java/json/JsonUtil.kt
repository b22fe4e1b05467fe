package json

import com.google.gson.Gson

object JsonUtil {

    private val gson = Gson()

    fun toJson(value: Any?): String = gson.toJson(value)

    /** Null when [json] does not parse as [type]. */
    fun <T> fromJson(json: String?, type: Class<T>): T? = runCatching { gson.fromJson(json, type) }.getOrNull()
}
