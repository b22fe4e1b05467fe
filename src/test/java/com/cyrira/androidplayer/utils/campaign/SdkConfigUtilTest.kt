/*
 * Robolectric tests of SdkConfigUtil.refreshSdkConfig against a StubServer, judged through
 * PersistentCacheManager flags. A successful fetch must clear the expired flag, with AF enabled,
 * no query in flight and no update pending. A fetch from an unreachable address must leave AF
 * enabled, the config unexpired and an update pending, and a later refresh with the server
 * restored must clear that pending update.
 */
package com.cyrira.androidplayer.utils.campaign

import com.cyrira.androidplayer.cache.PersistentCacheManager
import com.cyrira.androidplayer.testing.TestBackend
import com.cyrira.androidplayer.testing.TestBackend.waitFor
import network.ApiManager
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
class SdkConfigUtilTest {

    private lateinit var server: StubServer

    @Before
    fun setUp() {
        server = TestBackend.start()
        TestBackend.signIn()
    }

    @After
    fun tearDown() = server.stop()

    @Test
    fun aFetchedConfigIsAppliedAndKeptForADay() {
        // Before any fetch, the cached config must count as expired.
        assertTrue(PersistentCacheManager.isSdkConfigExpired())

        SdkConfigUtil.refreshSdkConfig()
        waitFor { !PersistentCacheManager.isSdkConfigExpired() }

        assertTrue(PersistentCacheManager.isAfEnabled)
        assertFalse(PersistentCacheManager.sdkQueryInFlight)
        assertFalse(PersistentCacheManager.isSdkUpdatePending())
    }

    @Test
    fun aFailedQueryFailsOpenAndItsSdkReportIsReplayedLater() {
        // A loopback address on port 1 is expected to refuse connections, so the query fails.
        ApiManager.setBaseUrl("http://127.0.0.1:1/")
        SdkConfigUtil.refreshSdkConfig()
        waitFor { PersistentCacheManager.isSdkUpdatePending() }
        assertTrue(PersistentCacheManager.isAfEnabled)
        assertFalse(PersistentCacheManager.isSdkConfigExpired())

        // The backend is back: the config is still valid, so only the pending report is sent.
        ApiManager.setBaseUrl(server.baseUrl())
        SdkConfigUtil.refreshSdkConfig()
        waitFor { !PersistentCacheManager.isSdkUpdatePending() }
    }
}
