package log

import android.util.Log
import config.LogConfig

/**
 * The attribution SDK's log: the app's logger once `AttributionSDK.init` hands one over, logcat
 * before that.
 */
object SdkLogger {

    @Volatile
    private var logger: LogConfig.Logger? = null

    fun setLogger(logger: LogConfig.Logger) {
        this.logger = logger
    }

    fun info(tag: String, msg: String) {
        logger?.log(tag, msg) ?: Log.i(tag, msg)
    }

    fun error(tag: String, msg: String) {
        logger?.log(tag, msg) ?: Log.e(tag, msg)
    }
}
