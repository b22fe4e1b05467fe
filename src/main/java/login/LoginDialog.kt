// Stands in for the sign-in service's login prompt: sign-in (Facebook and Firebase auth) is not
// rebuilt in this project, so the prompt only says that sign-in is not available in this build.
package login

import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.cyrira.androidplayer.log.Logger
import live.shorttv.apps.R

/** The login prompt offered to a guest; [setScene] names where it is offered. */
class LoginDialog(context: Context) : AlertDialog(context) {

    private var scene = ""

    init {
        setMessage(context.getString(R.string.login_dialog_not_available))
        setButton(BUTTON_POSITIVE, context.getString(R.string.common_ok)) { _, _ -> }
    }

    fun setScene(scene: String) {
        this.scene = scene
    }

    override fun show() {
        Logger.i("LoginDialog", "show -> scene($scene)")
        super.show()
    }
}
