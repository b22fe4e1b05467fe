package helper

import android.content.Context
import android.content.Intent
import live.shorttv.apps.R

object ShareHelper {

    /** Offers [url] to the apps that can share text. */
    fun share(context: Context, url: String?) {
        if (url.isNullOrEmpty()) return
        val send = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, url)
        }
        context.startActivity(Intent.createChooser(send, context.getString(R.string.common_share)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
