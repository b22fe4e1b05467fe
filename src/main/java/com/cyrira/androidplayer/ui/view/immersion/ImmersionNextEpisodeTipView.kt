/*
 * A text view that restyles itself as a small white-text tip on each showTip call and keeps the
 * notification kind it was given, which getType then reports.
 */
package com.cyrira.androidplayer.ui.view.immersion

import android.content.Context

import androidx.core.content.ContextCompat

import com.cyrira.androidplayer.ui.view.base.BaseTextView
import com.cyrira.androidplayer.utils.DeviceUtil

import display.DisplayMetricsHelper

import extension.dp

import live.shorttv.apps.R

import notification.ImmersionNotification

class ImmersionNextEpisodeTipView(context: Context) : BaseTextView(context), ImmersionNotification {

    /**
     * Reported by getType; it stays CURR_EPISODE_END until showTip sets another kind.
     */
    private var type: ImmersionNotificationType = ImmersionNotificationType.CURR_EPISODE_END

    fun showTip(notificationType: ImmersionNotificationType, text: String) {
        this.type = notificationType
        setBackgroundResource(R.drawable.bg_next_episode_tip)
        setPadding(10f.dp, 5f.dp, 10f.dp, 5f.dp)
        setTextColor(ContextCompat.getColor(context, android.R.color.white))
        // Caps the width at the screen width minus the reserved width and a further 80dp, so
        // longer text wraps.
        setMaxWidth(DeviceUtil.getScreenWidth() - DisplayMetricsHelper.getReservedWidth() - 80f.dp)
        setTextSize(12f)
        this.text = text
    }

    override fun getType(): ImmersionNotificationType {
        return type
    }
}
