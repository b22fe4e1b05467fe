/*
 * Builds the guest login prompt: "later" only closes it, because AlertDialog buttons dismiss the
 * dialog by default. "Log in" logs the stored scene and opens the login sheet as a fragment.
 */
package login

import android.content.Context
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import com.cyrira.androidplayer.log.Logger
import com.cyrira.androidplayer.ui.fragment.auth.FacebookLoginDialogFragment
import live.shorttv.apps.R

/** The login prompt offered to a guest; [setScene] names where it is offered. "Log in" opens the login sheet. */
class LoginDialog(context: Context) : AlertDialog(context) {

    /**
     * Empty until setScene is called, so both log lines print an empty scene if setScene is never
     * called before show.
     */
    private var scene = ""

    init {
        setMessage(context.getString(R.string.login_dialog_message))
        setButton(BUTTON_NEGATIVE, context.getString(R.string.common_later)) { _, _ -> }
        setButton(BUTTON_POSITIVE, context.getString(R.string.login_dialog_login)) { _, _ ->
            Logger.i("LoginDialog", "login -> scene($scene)")
            (context as? FragmentActivity)?.let {
                // The sheet opens only when the dialog's context is a FragmentActivity; with any
                // other context the tap just closes the dialog.
                FacebookLoginDialogFragment().show(it.supportFragmentManager, "FacebookLoginDialogFragment")
            }
        }
    }

    fun setScene(scene: String) {
        this.scene = scene
    }

    override fun show() {
        Logger.i("LoginDialog", "show -> scene($scene)")
        super.show()
    }
}
