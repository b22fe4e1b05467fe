package config

import android.content.Context

/**
 * The attribution SDK's settings, filled by `AttributionSDK.init`.
 */
object SdkConfig {
    var context: Context? = null
    var appId: String = ""
    var apiConfig: ApiConfig = ApiConfig("")
    var logConfig: LogConfig? = null
}

/** Where the attribution SDK sends its reports: [serverUrl] is the server's base address. */
class ApiConfig(val serverUrl: String)

/** The attribution SDK's log: its lines go to [logger] when one is given. */
class LogConfig(val logger: Logger? = null, val logLevel: Int = 2) {

    fun interface Logger {
        fun log(tag: String, msg: String)
    }
}
