/*
 * Logs "reel_show" exposure events either for any scene the caller names or for a Discover module
 * item with its module id and rank. Both paths share the event name and differ only in their
 * parameters.
 */
package tracking

import android.os.Bundle
import com.cyrira.androidplayer.bean.discover.DiscoverShorts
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

    /** A Discover show seen at [rank] in its module. */
    fun logReelShow(shorts: DiscoverShorts, rank: Int) {
        // The scene is fixed here, unlike in trackShortsExposure, where the caller passes it.
        EventManager.logEvent("reel_show", Bundle().apply {
            putString("scene", "discover")
            putString("reel_code", shorts.shortPlayCode)
            putString("reel_name", shorts.shortPlayName)
            putString("module_id", shorts.moduleId)
            putInt("rank", rank)
        })
    }
}
