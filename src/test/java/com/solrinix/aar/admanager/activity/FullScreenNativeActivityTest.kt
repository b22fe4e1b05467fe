package com.solrinix.aar.admanager.activity

import android.app.Activity
import android.os.Looper
import android.widget.TextView
import com.anythink.nativead.api.StandInInventory
import com.solrinix.aar.admanager.R
import listener.AdClickListener
import listener.AdCompleteListener
import listener.AdFailedListener
import listener.AdShowListener
import model.AdInfo
import model.AdRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class FullScreenNativeActivityTest {

    private val host: Activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    @After
    fun tearDown() = StandInInventory.setNativeFill(true)

    /** A request whose events go to [events]. */
    private fun request(events: MutableList<String>) = AdRequest().apply {
        adShowListener = AdShowListener { events.add("show") }
        adClickListener = AdClickListener { events.add("click") }
        adFailedListener = AdFailedListener { _, msg -> events.add("failed: $msg") }
        adCompleteListener = AdCompleteListener { _, _ -> events.add("complete") }
    }

    /**
     * Under Robolectric, `show` only records the started intent, so the activity is built from
     * that intent by hand. Idling after `setup` lets the posted load and display work finish.
     */
    private fun show(events: MutableList<String>): ActivityController<FullScreenNativeActivity> {
        FullScreenNativeActivity.show(host, AdInfo("placement-1"), request(events))
        val intent = shadowOf(host).nextStartedActivity
        return Robolectric.buildActivity(FullScreenNativeActivity::class.java, intent).setup()
            .also { shadowOf(Looper.getMainLooper()).idle() }
    }

    @Test
    fun theAdShowsItsTitleAndTextAndItsCloseControlEndsIt() {
        val events = mutableListOf<String>()
        val controller = show(events)
        val screen = controller.get()
        assertEquals("Native ad placement-1", screen.findViewById<TextView>(R.id.top_on_native_title).text)
        assertEquals("A native ad of placement placement-1, from the TopOn stand-in.",
            screen.findViewById<TextView>(R.id.top_on_native_desc).text)
        // Clicking the call-to-action adds "click" after the "show" recorded on display.
        screen.findViewById<TextView>(R.id.top_on_native_cta).performClick()
        assertEquals(listOf("show", "click"), events)

        // a second ad while this one is on screen is refused to its caller alone
        val refused = mutableListOf<String>()
        FullScreenNativeActivity.show(host, AdInfo("placement-2"), request(refused))
        // A refused request gets a failure followed by "complete" on its own listeners. The first
        // request's list stays unchanged.
        assertEquals(listOf("failed: show -> failed,isActivityDisplaying=true", "complete"), refused)
        FullScreenNativeActivity.show(host, AdInfo("placement-3"), request(refused))
        // The third refusal adds two more events, so 2 + 2 = 4.
        assertEquals(4, refused.size)
        // No activity was started for either refused request.
        assertNull(shadowOf(host).nextStartedActivity)

        // the close control counts down first
        val close = screen.findViewById<TextView>(R.id.top_on_native_logo)
        assertEquals("5 s", close.text)
        // While the countdown runs, a click on the close control does not finish the screen.
        close.performClick()
        assertFalse(screen.isFinishing)
        // Advancing the looper clock 6 s takes it past the 5 s countdown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        assertEquals("Close", close.text)
        close.performClick()
        assertTrue(screen.isFinishing)
        // "complete" is checked only after the activity is destroyed.
        controller.pause().stop().destroy()
        assertEquals(listOf("show", "click", "complete"), events)
    }

    @Test
    fun aNoFillReachesTheRequestsFailureCallback() {
        StandInInventory.setNativeFill(false)
        val events = mutableListOf<String>()
        val controller = show(events)
        // With no fill, the screen finishes by itself right after setup.
        assertTrue(controller.get().isFinishing)
        controller.pause().stop().destroy()
        assertEquals(listOf("failed: load failed -> No fill", "complete"), events)
    }
}
