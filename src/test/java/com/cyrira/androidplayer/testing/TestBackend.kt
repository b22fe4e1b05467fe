package com.cyrira.androidplayer.testing

import android.os.Looper
import com.cyrira.androidplayer.manager.account.AccountManager
import com.cyrira.androidplayer.utils.shorts.EpisodeUtil
import network.ApiManager
import org.greenrobot.eventbus.EventBus
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer
import java.time.Duration

/**
 * The backend stand-in for a test, with the app's address setting pointed at it and the episodes
 * that an earlier test's server answered, and the sticky events of its screens, dropped.
 */
object TestBackend {

    fun start(): StubServer = StubServer.start(0).also {
        ApiManager.setBaseUrl(it.baseUrl())
        EpisodeUtil.clearCache()
        EventBus.getDefault().removeAllStickyEvents()
    }

    /** Signs the device's guest in with the backend and waits until that is done. */
    fun signIn() {
        var done = false
        AccountManager.login({ done = true })
        waitFor { done }
    }

    /**
     * Runs the main looper, where replies arrive, until [condition] holds; its clock moves on 10 ms
     * a round, so frames and delayed work run too.
     */
    fun waitFor(timeoutMillis: Long = 10_000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMillis
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            if (condition()) return
            check(System.currentTimeMillis() < end) { "condition not met in $timeoutMillis ms" }
            Thread.sleep(10)
        }
    }
}
