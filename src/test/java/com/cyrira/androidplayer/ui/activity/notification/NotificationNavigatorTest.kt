/*
 * Checks how NotificationNavigatorActivity turns a push payload into activity starts and backend
 * reports. Every activity is built through open, which records its controller so tearDown can
 * pause, stop and destroy it before the server stops. started() drains the application's queue of
 * started intents, so each call returns only the starts since the previous call. openMain calls it
 * once more at its end to clear the launch's own starts. tap puts the payload under the data
 * extra, or leaves the extra out for the null case.
 */
package com.cyrira.androidplayer.ui.activity.notification

import android.app.Activity
import android.content.Intent
import android.widget.TextView
import com.cyrira.androidplayer.testing.TestBackend
import com.cyrira.androidplayer.testing.TestBackend.waitFor
import com.cyrira.androidplayer.ui.activity.MainActivity
import com.cyrira.androidplayer.ui.activity.RoutingActivity
import com.cyrira.androidplayer.ui.activity.pay.TopUpActivity
import com.cyrira.androidplayer.ui.activity.shorts.PlayEpisodeListActivity
import com.cyrira.androidplayer.ui.activity.wallet.MyWalletActivity
import live.shorttv.apps.R
import network.ApiManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
class NotificationNavigatorTest {

    private lateinit var server: StubServer
    private val opened = mutableListOf<ActivityController<out Activity>>()

    @Before
    fun setUp() {
        server = TestBackend.start()
    }

    @After
    fun tearDown() {
        opened.forEach { it.pause().stop().destroy() }
        server.stop()
    }

    private fun <T : Activity> open(type: Class<T>, intent: Intent?): T =
        Robolectric.buildActivity(type, intent).setup().also { opened += it }.get()

    /** The activities started since the last call. */
    private fun started(): List<Intent> {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // generateSequence stops at the first null, which is when the shadow queue is empty.
        return generateSequence { app.nextStartedActivity }.toList()
    }

    private fun tap(data: String?): NotificationNavigatorActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), NotificationNavigatorActivity::class.java)
        data?.let { intent.putExtra("data", it) }
        return open(NotificationNavigatorActivity::class.java, intent)
    }

    /** Launches as the launcher does, up to the running main screen. */
    private fun openMain() {
        open(RoutingActivity::class.java, null)
        var main: Intent? = null
        // The first start after RoutingActivity is taken as the main-screen intent and reused to
        // build MainActivity.
        waitFor { started().firstOrNull()?.also { main = it } != null }
        open(MainActivity::class.java, main)
        started()
    }

    @Test
    fun aTappedPushLeadsTheRunningMainScreenToTopUpOrToTheWalletsBonusRecords() {
        openMain()

        // The extras field is a JSON string nested inside the outer object, hence the escaped
        // quotes; targetUI 11 must start TopUpActivity, with MainActivity also started.
        val coins = tap("""{"targetUI":11,"extras":"{\"title\":\"Coins\",\"body\":\"Top up\"}"}""")
        assertEquals(setOf(TopUpActivity::class.java.name, MainActivity::class.java.name), started().map { it.component!!.className }.toSet())
        // The navigator finishes itself once it has routed the tap.
        assertTrue(coins.isFinishing)

        tap("""{"targetUI":10,"extras":"{\"title\":\"Bonus\",\"body\":\"Expires soon\"}"}""")
        // Leaving MainActivity out lets the check find the wallet start whether or not the main
        // screen is started again.
        val wallet = started().single { it.component!!.className != MainActivity::class.java.name }
        assertEquals(MyWalletActivity::class.java.name, wallet.component!!.className)
        // Index 2 is the wallet page the bonus push is expected to select; 0 is the fallback if
        // the extra were missing.
        assertEquals(2, wallet.getIntExtra("selected_index", 0))

        // A payload that does not parse opens the main screen with no target.
        tap("""{"targetUI":10,"extras":"not json"}""")
        // An unparsable extras string must still lead somewhere: only the main screen, with no
        // wallet or top-up on top.
        assertEquals(listOf(MainActivity::class.java.name), started().map { it.component!!.className })

        // Without data the tap goes nowhere.
        assertTrue(tap(null).isFinishing)
        assertTrue(started().isEmpty())
        // Each tap with data is reported to the backend once.
        waitFor { server.pushOpenReports().sorted() == listOf("1 - BONUS_EXPIRED", "1 - BONUS_EXPIRED", "1 - COINS_BALANCE") }
    }

    @Test
    fun aPushForAShowPlaysItsLastWatchedEpisodeAndItsOpenIsReportedOnce() {
        openMain()
        // Reporting a watch of episode 1402 first gives show 105 a last-watched episode, which the
        // push is expected to open.
        ApiManager.getApiService().apiReportWatchHistory(1402, 1).blockingFirst()

        tap("""{"targetUI":6,"extras":"{\"push\":{\"shortId\":105,\"pushId\":\"p7\",\"title\":\"New\"}}"}""")
        val play = started().single { it.component!!.className == PlayEpisodeListActivity::class.java.name }
        val player = open(PlayEpisodeListActivity::class.java, play)
        // EP.2 of this show is episode 1402, the one reported as watched above.
        waitFor { player.findViewById<TextView>(R.id.title_tv).text.toString() == "The Hidden Heiress EP.2" }
        // Exactly one report must arrive, carrying the pushId p7 from the payload.
        waitFor { server.pushOpenReports() == listOf("1 p7 -") }
    }
}
