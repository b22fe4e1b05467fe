/*
 * Groups the runtime permission arrays requested for posting notifications and for reading user
 * media.
 */
package com.cyrira.androidplayer

import android.Manifest
import android.os.Build

object SPermissions {

    // 通知栏
    val notificationPermissions = arrayOf(
        Manifest.permission.POST_NOTIFICATIONS,
    )

    /**
     * 上传剧集
     */
    val PERMISSION_UPLOAD_DRAMA by lazy {
        // From API 33 images and video need separate permissions; lazy picks the array once, on
        // first read.
        if (Build.VERSION.SDK_INT >= 33) {
            arrayOf(
                Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO,
            )
        } else {
            arrayOf(
                Manifest.permission.READ_EXTERNAL_STORAGE,
            )
        }
    }
}
