/* Stand-in for the Moloco SDK (not served): its log, on logcat. */
package com.moloco.sdk.internal

import android.util.Log

object MolocoLogger {

    fun adapter(tag: String, debug: Boolean, msg: String) {
        if (debug) Log.d(tag, msg) else Log.i(tag, msg)
    }
}
