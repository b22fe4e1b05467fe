package com.cyrira.androidplayer.ui.activity.base

import android.widget.Toast
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import com.cyrira.androidplayer.log.Logger

/**
 * Base of the app's screens: logging under the screen's name and toasts.
 */
open class BaseActivity : AppCompatActivity() {

    open fun getPageName(): String = javaClass.simpleName

    fun logInfo(msg: String) = Logger.i(getPageName(), msg)

    fun logError(msg: String) = Logger.e(getPageName(), msg)

    fun showToast(@StringRes resId: Int) {
        Toast.makeText(this, resId, Toast.LENGTH_SHORT).show()
    }
}
