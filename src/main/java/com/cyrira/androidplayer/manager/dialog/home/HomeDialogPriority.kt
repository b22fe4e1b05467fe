package com.cyrira.androidplayer.manager.dialog.home

/** The order of the home dialogs: a lower number comes first. */
object HomeDialogPriority {
    const val DIALOG_RECOMMEND_SHORTS = 10
    const val DIALOG_NOTIFICATION_PERMISSION = 20
}
