/*
 * Logs one "play_track" event with the scene and the show's code and name; a null code or name is
 * put as null.
 */
package tracker

import android.os.Bundle
import com.cyrira.androidplayer.manager.event.EventManager

/** Counts plays per show for the play statistics. */
object PlayTracker {

    fun trackPlay(scene: String, shortPlayCode: String?, shortPlayName: String?) {
        EventManager.logEvent("play_track", Bundle().apply {
            putString("scene", scene)
            putString("reel_code", shortPlayCode)
            putString("reel_name", shortPlayName)
        })
    }
}
