package guide

import android.content.Context
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentManager
import app.Application
import live.shorttv.apps.R

/**
 * One-time guides: the first time a scene happens, a short note tells the user where to find what
 * they just did.
 */
object DialogGuide {

    private fun prefs() = Application.getContext().getSharedPreferences("dialog_guide", Context.MODE_PRIVATE)

    /** Shows the scene's guide unless it was shown before; [onDismiss] runs when it is closed. */
    fun showIfNeeded(context: Context, fragmentManager: FragmentManager, scene: String, onDismiss: () -> Unit): Boolean {
        if (prefs().getBoolean(scene, false) || fragmentManager.isStateSaved) return false
        prefs().edit().putBoolean(scene, true).apply()
        AlertDialog.Builder(context)
            .setMessage(R.string.dialog_guide_favorite)
            .setPositiveButton(R.string.common_ok, null)
            .setOnDismissListener { onDismiss() }
            .show()
        return true
    }
}
