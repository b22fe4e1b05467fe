package com.cyrira.androidplayer.ui.activity.notification

import android.content.Intent
import com.cyrira.androidplayer.testing.TestBackend
import com.cyrira.androidplayer.testing.TestBackend.waitFor
import com.cyrira.androidplayer.ui.activity.MainActivity
import com.cyrira.androidplayer.ui.activity.RoutingActivity
import com.cyrira.androidplayer.ui.activity.pay.TopUpActivity
import com.cyrira.androidplayer.ui.activity.wallet.MyWalletActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
class NotificationNavigatorTest {

    private lateinit var server: StubServer

    @Before
    fun setUp() {
        server = TestBackend.start()
    }

    @After
    fun tearDown() = server.stop()

    private fun tap(data: String?): NotificationNavigatorActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), NotificationNavigatorActivity::class.java)
        data?.let { intent.putExtra("data", it) }
        return Robolectric.buildActivity(NotificationNavigatorActivity::class.java, intent).setup().get()
    }

    @Test
    fun aTappedPushLeadsTheRunningMainScreenToTopUpOrToTheWalletsBonusRecords() {
        val routing = Robolectric.buildActivity(RoutingActivity::class.java).setup().get()
        var next: Intent? = null
        waitFor { shadowOf(routing).nextStartedActivity?.also { next = it } != null }
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()

        val coins = tap("""{"targetUI":11,"extras":"{\"title\":\"Coins\",\"body\":\"Top up\"}"}""")
        assertEquals(MainActivity::class.java.name, shadowOf(coins).nextStartedActivity.component!!.className)
        assertEquals(TopUpActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        assertTrue(coins.isFinishing)

        tap("""{"targetUI":10,"extras":"{\"title\":\"Bonus\",\"body\":\"Expires soon\"}"}""")
        val wallet = shadowOf(main).nextStartedActivity
        assertEquals(MyWalletActivity::class.java.name, wallet.component!!.className)
        assertEquals(2, wallet.getIntExtra("selected_index", 0))

        // A payload that does not parse routes to the main screen with no target.
        tap("""{"targetUI":10,"extras":"not json"}""")
        assertNull(shadowOf(main).nextStartedActivity)

        // Without data the tap goes nowhere.
        val empty = tap(null)
        assertTrue(empty.isFinishing)
        assertNull(shadowOf(empty).nextStartedActivity)
    }
}
