/*
 * Gives a 30 ms one-shot vibration at the default strength, and does nothing when the context
 * returns no Vibrator.
 */
package com.cyrira.androidplayer.utils

import android.content.Context
import android.os.VibrationEffect
import android.os.Vibrator
import app.Application

object VibratorUtil {

    /** A short tap of the vibrator. */
    fun vibrate() {
        val vibrator = Application.getContext().getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator ?: return
        vibrator.vibrate(VibrationEffect.createOneShot(30, VibrationEffect.DEFAULT_AMPLITUDE))
    }
}
