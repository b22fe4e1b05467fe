/*
 * A home-dialog processor: shouldShow decides whether it applies, process puts the permission
 * dialog up on the main thread and hands the caller's onDismiss to it, and its priority of 20
 * ranks it after the recommend-shorts dialog at 10.
 */
package com.cyrira.androidplayer.manager.dialog.home

import com.cyrira.androidplayer.repo.notification.NotificationRepo
import com.cyrira.androidplayer.ui.activity.MainActivity
import com.cyrira.androidplayer.ui.fragment.base.BaseDialogFragment
import com.cyrira.androidplayer.ui.fragment.permission.AppNotificationPermissionDialog2
import homedialog.HomeDialogProcessor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import notification.NotificationStatus

/** The notification-permission prompt, for the new popup's test group while notifications are off. */
class NotificationPermissionProcessor : HomeDialogProcessor {

    override fun shouldShow(): Boolean =
        NotificationRepo.isNotiPopupTestEnable() && !NotificationStatus.isNotificationEnabled()

    override suspend fun process(activity: MainActivity, onDismiss: () -> Unit): Boolean {
        // While the activity reports any pending dialog, nothing is shown, and false tells the
        // caller this dialog did not show.
        if (activity.getPendingDialogCount() != 0) return false
        // The dialog is built and shown on the main thread whatever dispatcher process was called
        // on.
        withContext(Dispatchers.Main) {
            val dialog = AppNotificationPermissionDialog2()
            dialog.setOnDismissListener(object : BaseDialogFragment.OnDismissListener {
                override fun onDismiss() = onDismiss.invoke()
            })
            dialog.show(activity.supportFragmentManager)
        }
        // True once the dialog is handed to the fragment manager; onDismiss runs later, when it is
        // dismissed.
        return true
    }

    override fun name() = "NotificationPermissionProcessor"

    override fun priority() = HomeDialogPriority.DIALOG_NOTIFICATION_PERMISSION
}
