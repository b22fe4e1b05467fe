package com.cyrira.androidplayer.ui.activity.base

import android.graphics.Color
import android.os.Bundle
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import com.cyrira.androidplayer.log.Logger

/**
 * Base of the app's screens: logging under the screen's name, toasts, and a status bar that a
 * screen may make transparent.
 */
open class BaseActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (isStatusBarTransparent()) window.statusBarColor = Color.TRANSPARENT
    }

    open fun getPageName(): String = javaClass.simpleName

    open fun isStatusBarTransparent(): Boolean = false

    /** Whether a screen that only routes finishes once it has routed. */
    open fun shouldFinish(): Boolean = true

    fun logInfo(msg: String) = Logger.i(getPageName(), msg)

    fun logError(msg: String) = Logger.e(getPageName(), msg)

    fun showToast(@StringRes resId: Int) {
        Toast.makeText(this, resId, Toast.LENGTH_SHORT).show()
    }
}
