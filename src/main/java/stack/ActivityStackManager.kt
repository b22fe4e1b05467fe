/*
 * Tracks activities through lifecycle callbacks, adding a weak reference on creation and removing
 * it on destruction. Only creation and destruction matter, and it sees nothing unless it is
 * registered with the Application.
 */
package stack

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.lang.ref.WeakReference

/** The app's activities in the order they were started; the top one is the one on screen. */
object ActivityStackManager : Application.ActivityLifecycleCallbacks {

    private val activities = mutableListOf<WeakReference<Activity>>()

    /**
     * Skips cleared references, so a collected entry at the end does not hide a live activity
     * below it.
     */
    fun getTopActivity(): WeakReference<Activity>? = activities.lastOrNull { it.get() != null }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        activities.add(WeakReference(activity))
    }

    override fun onActivityDestroyed(activity: Activity) {
        // Also prunes every cleared reference, because they are removed nowhere else.
        activities.removeAll { it.get() == null || it.get() === activity }
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityResumed(activity: Activity) {
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }
}
