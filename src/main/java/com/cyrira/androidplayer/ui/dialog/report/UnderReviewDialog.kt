/*
 * A dialog that shows the dialog_under_review layout with no extra content setup. It schedules its
 * own dismissal through CoroutineUtil.runDelayed with a delay of 2000 each time it is shown.
 */
package com.cyrira.androidplayer.ui.dialog.report

import android.content.Context
import com.cyrira.androidplayer.databinding.DialogUnderReviewBinding
import com.cyrira.androidplayer.utils.CoroutineUtil
import dialog.BaseDialog
import live.shorttv.apps.R

class UnderReviewDialog(
    context: Context
) : BaseDialog<DialogUnderReviewBinding>(context) {

    override val logTag: String
        get() = "UnderReviewDialog"

    override val layoutId: Int = R.layout.dialog_under_review

    override fun setupContent() {}

    override fun show() {
        super.show()
        CoroutineUtil.runDelayed(2000) {
            dismiss()
        }
    }
}
