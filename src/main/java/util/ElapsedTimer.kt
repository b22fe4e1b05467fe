/*
 * Measures elapsed time with SystemClock.elapsedRealtime, which wall-clock changes do not move.
 */
package util

import android.os.SystemClock

/** Measures how long something took. */
class ElapsedTimer {

    /**
     * Stays 0 until start runs, so elapsedMillis before that returns the time since boot.
     */
    private var start = 0L

    fun start(): ElapsedTimer = apply { start = SystemClock.elapsedRealtime() }

    fun elapsedMillis(): Long = SystemClock.elapsedRealtime() - start
}
