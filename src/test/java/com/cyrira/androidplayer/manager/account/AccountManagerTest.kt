/*
 * Runs AccountManager's guest login against a local stub backend under Robolectric and counts the
 * RefreshAccountEvent posts it receives through EventBus. Each test gets a fresh server and
 * registers this class as subscriber, and tearDown undoes both. The tests expect one device id to
 * map to one guest account and a new device id to get a new one. They also expect work queued
 * before login to wait for a single login.
 */
package com.cyrira.androidplayer.manager.account

import com.cyrira.androidplayer.bean.event.RefreshAccountEvent
import com.cyrira.androidplayer.cache.PersistentCacheManager
import com.cyrira.androidplayer.testing.TestBackend
import com.cyrira.androidplayer.testing.TestBackend.waitFor
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
class AccountManagerTest {

    private lateinit var server: StubServer
    /**
     * Incremented by onRefresh, which EventBus reaches only while setUp's registration lasts.
     */
    private var refreshEvents = 0

    @Subscribe
    fun onRefresh(event: RefreshAccountEvent) {
        refreshEvents++
    }

    @Before
    fun setUp() {
        server = TestBackend.start()
        EventBus.getDefault().register(this)
    }

    @After
    fun tearDown() {
        EventBus.getDefault().unregister(this)
        server.stop()
    }

    /**
     * Blocks until the success callback runs; a failure callback fails the test with its cause.
     */
    private fun login() {
        var done = false
        AccountManager.login({ done = true }, { throw AssertionError(it) })
        waitFor { done }
    }

    @Test
    fun aDeviceGetsItsGuestAccountAndTheSameOneAgain() {
        login()
        val first = AccountManager.getUserInfo()!!
        assertTrue(AccountManager.getCoins() + AccountManager.getBonus() > 0)
        // One login is expected to post exactly one refresh event.
        assertEquals(1, refreshEvents)

        // The same device signing in again gets the same account back.
        PersistentCacheManager.saveUserInfo(null)
        // Clearing only the cached user forces a real login with the stored device id, so the
        // server should return the same account.
        login()
        assertEquals(first.userId, AccountManager.getUserId())

        // Another device gets another account.
        PersistentCacheManager.saveUserInfo(null)
        // Dropping the device id as well makes the next login look like a new device.
        PersistentCacheManager.deviceId = null
        login()
        assertNotEquals(first.userId, AccountManager.getUserId())
    }

    @Test
    fun workWaitingForTheAccountRunsAfterOneLogin() {
        var ran = 0
        // Both calls come before any login, and the single refresh event checked below shows they
        // share one login.
        AccountManager.runWhenLoggedIn({ ran++ }) { throw AssertionError(it) }
        AccountManager.runWithAccount({ ran++ }) { throw AssertionError(it) }
        waitFor { ran == 2 }
        assertEquals(1, refreshEvents)
        // Once logged in, the work is expected to run at once on the calling thread, so ran is 3
        // without waiting.
        AccountManager.runWhenLoggedIn({ ran++ }) { throw AssertionError(it) }
        assertEquals(3, ran)
    }
}
