package helper

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.cyrira.androidplayer.log.Logger

/** Opens the app's agreements and policies, web pages at the given address. */
object AgreementHelper {

    fun openWebPage(context: Context, url: String) {
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: ActivityNotFoundException) {
            Logger.e("AgreementHelper", "no browser for $url")
        }
    }
}
