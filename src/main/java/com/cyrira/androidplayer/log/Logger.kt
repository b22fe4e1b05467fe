package com.cyrira.androidplayer.log

import android.util.Log

/**
 * The app's log, written to logcat; [info], [error] and [log] are the names some callers use for
 * [i], [e] and [d].
 */
object Logger {

    fun d(tag: String, msg: String?) {
        Log.d(tag, msg.orEmpty())
    }

    fun i(tag: String, msg: String?) {
        Log.i(tag, msg.orEmpty())
    }

    fun w(tag: String, msg: String?) {
        Log.w(tag, msg.orEmpty())
    }

    fun e(tag: String, msg: String?) {
        Log.e(tag, msg.orEmpty())
    }

    fun log(tag: String, msg: String?) = d(tag, msg)

    fun info(tag: String, msg: String?) = i(tag, msg)

    fun error(tag: String, msg: String?) = e(tag, msg)
}
