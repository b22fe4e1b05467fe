/*
 * Checks that A/B controllers report their enabled state from the shared config holders rather
 * than from the value they were built with. It also checks that the interstitial test counts as on
 * unless it is explicitly disabled. The holders are static, so each test resets them to null
 * afterwards to keep the tests independent.
 */
package com.cyrira.androidplayer.bean.configure

import abtest.ContinueWatchTestConfig
import abtest.ImmersionBackTestConfig
import abtest.NewUserRecommendTestConfig
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class ConfigureControllersTest {

    @After
    fun resetHolders() {
        ContinueWatchTestConfig.update(null)
        ImmersionBackTestConfig.update(null)
        NewUserRecommendTestConfig.update(null)
    }

    @Test
    fun controllersFollowTheHolderNotTheirOwnType() {
        // Defaults: nothing fetched yet, so every test is off.
        assertFalse(ContinueWatchTestController().isEnable())
        assertFalse(ImmersionBackTestController().isEnable())
        assertFalse(NewUserRecommendTestController().isEnable())

        ContinueWatchTestConfig.update(ContinueWatchTestController(ContinueWatchTestController.ENABLE))
        ImmersionBackTestConfig.update(ImmersionBackTestController(ImmersionBackTestController.ENABLE))
        NewUserRecommendTestConfig.update(NewUserRecommendTestController(NewUserRecommendTestController.ENABLE))

        // Built with DISABLED, yet expected to be enabled, because the holder holds ENABLE.
        assertTrue(ContinueWatchTestController(ContinueWatchTestController.DISABLED).isEnable())
        // The hide-recent-watch variant is expected to follow the continue-watch holder as well.
        assertTrue(ContinueWatchHideRecentWatchTestController().isEnable())
        assertTrue(ImmersionBackTestController(ImmersionBackTestController.DISABLED).isEnable())
        assertTrue(NewUserRecommendTestController().isEnable())

        // A holder value of "2" turns the test off even for a controller built without a value.
        ImmersionBackTestConfig.update(ImmersionBackTestController("2"))
        assertFalse(ImmersionBackTestController().isEnable())
    }

    @Test
    fun interstitialIsOnUnlessDisabled() {
        // No value counts as enabled; the explicit disable value is what switches it off.
        assertTrue(AdTest1Controller().enableInterstitial())
        assertTrue(AdTest1Controller(AdTest1Controller.ENABLE_INTERSTITIAL).enableInterstitial())
        assertFalse(AdTest1Controller(AdTest1Controller.DISABLE_INTERSTITIAL).enableInterstitial())
    }
}
