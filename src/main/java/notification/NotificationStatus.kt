/*
 * Answers whether the app's notifications can reach the user, reading the state afresh from the
 * application context on every call.
 */
package notification

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import app.Application

object NotificationStatus {

    /** Whether the app's notifications show: switched on, and on Android 13 and later permitted. */
    fun isNotificationEnabled(): Boolean {
        val context = Application.getContext()
        // Below API 33 this permission is not a runtime grant, so the app-level switch alone
        // decides.
        if (Build.VERSION.SDK_INT >= 33 &&
            ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED
        ) return false
        return NotificationManagerCompat.from(context).areNotificationsEnabled()
    }
}
