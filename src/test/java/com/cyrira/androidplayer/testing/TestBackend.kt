package com.cyrira.androidplayer.testing

import android.os.Looper
import network.ApiManager
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

/** The backend stand-in for a test, with the app's address setting pointed at it. */
object TestBackend {

    fun start(): StubServer = StubServer.start(0).also { ApiManager.setBaseUrl(it.baseUrl()) }

    /** Runs the main looper, where replies arrive, until [condition] holds. */
    fun waitFor(timeoutMillis: Long = 10_000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMillis
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            check(System.currentTimeMillis() < end) { "condition not met in $timeoutMillis ms" }
            Thread.sleep(10)
        }
    }
}
