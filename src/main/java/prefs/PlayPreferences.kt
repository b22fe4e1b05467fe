package prefs

import android.content.Context
import app.Application
import com.cyrira.androidplayer.bean.shorts.PlaySpeed

/** The user's playback choices; the speed is unset (null) until one is chosen. */
object PlayPreferences {

    class Values(val playSpeed: PlaySpeed?)

    fun value(): Values {
        val name = Application.getContext().getSharedPreferences("play_preferences", Context.MODE_PRIVATE)
            .getString("play_speed", null)
        return Values(PlaySpeed.values().firstOrNull { it.name == name })
    }
}
