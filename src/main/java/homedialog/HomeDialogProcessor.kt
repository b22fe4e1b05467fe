package homedialog

import com.cyrira.androidplayer.ui.activity.MainActivity

/**
 * One dialog of the home screen's queue. The main screen runs the processors one after another,
 * by [priority]; [process] shows its dialog and returns true, calling onDismiss when it closes, or
 * returns false when it has nothing to show.
 */
interface HomeDialogProcessor {

    fun shouldShow(): Boolean = true

    suspend fun process(activity: MainActivity, onDismiss: () -> Unit): Boolean

    fun name(): String

    fun priority(): Int
}
