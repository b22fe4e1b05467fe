package tracking

import android.os.Bundle
import com.cyrira.androidplayer.manager.event.EventManager

/** Exposure of shows in lists. */
object EventTracker {

    fun trackShortsExposure(scene: String, shortPlayCode: String?, shortPlayName: String?) {
        EventManager.logEvent("reel_show", Bundle().apply {
            putString("scene", scene)
            putString("reel_code", shortPlayCode)
            putString("reel_name", shortPlayName)
        })
    }
}
