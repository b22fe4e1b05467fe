/*
 * Answers a recorded runtime-permission prompt as the user would. The names come from the
 * activity's last permission request, and they are returned to the activity as its result, with
 * the same code for each name.
 */
package com.cyrira.androidplayer.testing

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowActivity

/** The system's permission prompt, which Robolectric records as a started activity, answered by the user. */
object TestPermissions {

    fun answer(activity: Activity, prompt: ShadowActivity.IntentForResult, grant: Boolean) {
        val names = shadowOf(activity).lastRequestedPermission.requestedPermissions
        // Only a grant changes the application's permission state; a denial just reports
        // PERMISSION_DENIED.
        if (grant) shadowOf(activity.application).grantPermissions(*names)
        val result = if (grant) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
        shadowOf(activity).receiveResult(prompt.intent, Activity.RESULT_OK, Intent()
            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", IntArray(names.size) { result }))
    }
}
