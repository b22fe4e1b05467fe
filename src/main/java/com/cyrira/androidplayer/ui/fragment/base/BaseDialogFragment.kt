/*
 * Gives dialogs a show(FragmentManager) that uses the subclass's getTagName() as the fragment tag,
 * which also tags their log lines. It also holds an optional listener that is told when the dialog
 * is dismissed.
 */
package com.cyrira.androidplayer.ui.fragment.base

import android.content.DialogInterface
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.cyrira.androidplayer.log.Logger

/**
 * Base of the app's dialogs: shown under their tag name, and telling one listener when they close.
 */
abstract class BaseDialogFragment : DialogFragment() {

    interface OnDismissListener {
        fun onDismiss()
    }

    private var onDismissListener: OnDismissListener? = null

    abstract fun getTagName(): String

    fun setOnDismissListener(listener: OnDismissListener?) {
        onDismissListener = listener
    }

    fun show(fragmentManager: FragmentManager) {
        show(fragmentManager, getTagName())
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissListener?.onDismiss()
        // Cleared after it fires, so a listener is told once and is not kept past this dismissal.
        onDismissListener = null
    }

    fun logD(msg: String) = Logger.d(getTagName(), msg)

    fun logE(msg: String) = Logger.e(getTagName(), msg)
}
