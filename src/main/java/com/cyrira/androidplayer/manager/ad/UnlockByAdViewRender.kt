/*
 * Fills an unlock-by-ad dialog's description, title and button from an UnlockEpisodeAdMethod. When
 * no ad views remain and the notification popup test is on, the title shows a coroutine countdown
 * to nextRefreshTime. The countdown is kept in job and calls listener.onFinish when it ends. Call
 * release when the views go away so the countdown stops.
 */
package com.cyrira.androidplayer.manager.ad

import android.content.Context
import android.view.View
import android.widget.TextView

import androidx.core.app.NotificationManagerCompat
import com.cyrira.androidplayer.bean.shorts.UnlockEpisodeAdMethod
import com.cyrira.androidplayer.log.Logger
import com.cyrira.androidplayer.manager.event.EventManager
import com.cyrira.androidplayer.repo.notification.NotificationRepo
import com.cyrira.androidplayer.utils.CoroutineUtil
import com.cyrira.androidplayer.utils.TimeUtil

import kotlinx.coroutines.Job

import live.shorttv.apps.R

import util.ResourceColorUtil

class UnlockByAdViewRender {

    private var job: Job? = null
    var listener: OnCountDownListener? = null

    /**
     * The description shows watched/total. For example, totalWatchAdNum 5 and canWatchAdNum 2 give
     * "3/5". Only canWatchAdNum 0 takes the exhausted branch. Otherwise only the button colours
     * are set here, not its text or click handler.
     */
    fun render(context: Context, adMethod: UnlockEpisodeAdMethod, titleTv: TextView, desTv: TextView, unlockButton: TextView) {

        // 已观看的广告次数
        val watchedAdNum = adMethod.totalWatchAdNum - adMethod.canWatchAdNum

        desTv.text = context.getString(R.string.unlock_episode_dialog_fragment_watch_ads_desc, "$watchedAdNum/${adMethod.totalWatchAdNum}")

        // 广告观看次数被使用完 展示对应
        if (adMethod.canWatchAdNum == 0) {
            renderUnlockExhausted(adMethod, titleTv, desTv, unlockButton)
        } else {
            unlockButton.setBackgroundResource(R.drawable.bg_positive_button_4dp_primary)
            unlockButton.setTextColor(ResourceColorUtil.getColor(android.R.color.white))
        }
    }

    /**
     * 解锁广告次数被使用完的特殊逻辑
     */
    private fun renderUnlockExhausted(method: UnlockEpisodeAdMethod, titleTv: TextView, desTv: TextView, unlockButton: TextView) {
        // Without the popup test, the else branch shows static texts and a disabled-looking
        // button. It starts no countdown and sets no click handler.
        if (NotificationRepo.isNotiPopupTestEnable()) {
            // 剩余时间更新回调
            val updateTime: (Int?) -> Unit = { value ->
                val leftTime = value?.let { TimeUtil.formatTime(it, true) }
                titleTv.text = leftTime ?: "--:--:--"
            }

            desTv.text = desTv.context.getString(R.string.unlock_episode_dialog_fragment_unlock_exhausted)
            unlockButton.text = unlockButton.context.getString(R.string.unlock_episode_dialog_fragment_unlock_remind_me)
            // If notifications are already on, the button looks disabled and its click does
            // nothing. If they are off, clicking it logs an event and calls listener.onClick.
            if (NotificationManagerCompat.from(titleTv.context).areNotificationsEnabled()) {
                unlockButton.setBackgroundResource(R.drawable.bg_unlock_shorts_by_ad_disable)
                unlockButton.setTextColor(ResourceColorUtil.getColor(R.color.color_unlock_episode_dialog_fragment_unlock_disable_text))
                unlockButton.setOnClickListener {
                    onDisabledClick(it)
                }
            } else {
                unlockButton.setBackgroundResource(R.drawable.bg_positive_button_4dp_primary)
                unlockButton.setTextColor(ResourceColorUtil.getColor(android.R.color.white))
                unlockButton.setOnClickListener {
                    onAdCountDownClick(this, it)
                }
            }

            val nextRefreshTime = method.nextRefreshTime
            Logger.e(TAG, "renderUnlockExhausted -> isNotiPopupTestEnable=true, nextRefreshTime=$nextRefreshTime")
            if (nextRefreshTime > 0) {
                // nextRefreshTime is used as a remaining duration in milliseconds. For example,
                // 90500 becomes 90 seconds; the fraction is dropped.
                val leftSeconds = (nextRefreshTime / 1000).toInt()
                updateTime(leftSeconds)

                // Cancels any earlier countdown so two jobs never write to the same title.
                job?.cancel()
                job = CoroutineUtil.countDown(leftSeconds, { leftSeconds ->
                    Logger.d(TAG, "countDown onTick -> leftSeconds: $leftSeconds")
                    updateTime(leftSeconds)
                }, { // onFinish
                    listener?.onFinish()
                })
            } else {
                // With no refresh time the title shows "--:--:--" and no countdown runs.
                updateTime(null)
            }
        } else {
            titleTv.text = titleTv.context.getString(R.string.unlock_episode_dialog_fragment_watch_ads)
            unlockButton.text = unlockButton.context.getString(R.string.unlock_episode_dialog_fragment_unlock)
            unlockButton.setBackgroundResource(R.drawable.bg_unlock_shorts_by_ad_disable)
            unlockButton.setTextColor(ResourceColorUtil.getColor(R.color.color_unlock_episode_dialog_fragment_unlock_disable_text))
        }
    }

    /**
     * Stops the countdown so later ticks no longer update the views or call listener.onFinish.
     * Calling it again is harmless.
     */
    fun release() {
        Logger.d(TAG, "release")
        job?.cancel()
        job = null
    }

    interface OnCountDownListener {
        fun onFinish()
        fun onClick()
    }

    companion object {
        private const val TAG = "UnlockByAdViewRender"

        private fun onDisabledClick(view: View) {
            //do nothing
        }

        /**
         * With no listener set, the click only logs the analytics event.
         */
        private fun onAdCountDownClick(render: UnlockByAdViewRender, view: View) {
            EventManager.logEvent("ad_countdown_click")
            render.listener?.onClick()
        }
    }
}
