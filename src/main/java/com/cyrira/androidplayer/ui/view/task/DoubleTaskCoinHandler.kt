/*
 * Shows a coin task view that fills a 300-step progress bar over a 30-second count down, then
 * hides itself after a delay. handleCheckIn starts the count down from countDownMillis. Each 100
 * ms tick stores the remaining time and redraws the bar. On finish, the listener is told, counting
 * is turned off and a hide job is scheduled. stopCountDown and hideTaskCoin cancel jobs but keep
 * the remaining time, while reset restores the full 30 seconds.
 */
package com.cyrira.androidplayer.ui.view.task

import android.view.View
import com.cyrira.androidplayer.bean.checkin.CheckInInfo
import com.cyrira.androidplayer.log.Logger
import com.cyrira.androidplayer.utils.CoroutineUtil
import kotlinx.coroutines.Job

class DoubleTaskCoinHandler(
    private val taskCoinView: TaskCoinView,
    private val scene: String,
    private val listener: TaskCoinListener?
) {
    companion object {
        private const val TAG = "DoubleTaskCoinHandler"
        private const val INITIAL_COUNT_DOWN_MILS = 30000L
        private const val COIN_TOTAL_COUNT = 300
        private const val TICKET_MILS = 100L
        private const val DELAY_HIDE_TIME = 3
    }

    interface TaskCoinListener {
        fun onHide()
        fun onCountDownFinish()
    }

    /**
     * Written on every tick, so a count down restarted after stopCountDown or hideTaskCoin resumes
     * from where it stopped.
     */
    private var countDownMillis = INITIAL_COUNT_DOWN_MILS

    private var countDownJob: Job? = null
    private var hideJob: Job? = null

    private fun cancelCountDownJob() {
        countDownJob?.let {
            it.cancel()
            Logger.log(TAG, "cancelCountDownJob")
        }
        countDownJob = null
    }

    private fun cancelHideJob() {
        hideJob?.let {
            it.cancel()
            Logger.log(TAG, "cancelHideJob")
        }
        hideJob = null
    }

    private fun showTaskCoin(info: CheckInInfo) {
        taskCoinView.mScene = scene
        taskCoinView.mBonus = info.bonus
        taskCoinView.visibility = View.VISIBLE
        taskCoinView.mCoinProgressBar?.max = COIN_TOTAL_COUNT
        taskCoinView.stopAnimation()
        taskCoinView.startAnimation()
    }

    private fun startCountDown(info: CheckInInfo) {
        // countDownJob is not cleared when the count down finishes, so later check-ins are ignored
        // until hideTaskCoin, reset or stopCountDown clears it.
        if (countDownJob != null) {
            Logger.log(TAG, "job is started")
            return
        }

        showTaskCoin(info)

        // resume from the remaining time of a previous count down
        val millis = countDownMillis
        // Progress is 300 minus the remaining ticks: 30000 ms gives 0, 12000 ms gives 180, and 0
        // ms gives the full 300.
        val total = COIN_TOTAL_COUNT
        cancelCountDownJob()
        countDownJob = CoroutineUtil.countDown(
            totalMills = millis,
            decrementMills = TICKET_MILS,
            onTick = {
                countDownMillis = it
                taskCoinView.mCoinProgressBar?.progress = (total - countDownMillis / TICKET_MILS).toInt()
            },
            onFinish = {
                listener?.onCountDownFinish()
                taskCoinView.setCountingDown(false)
                startHideJob()
            }
        )
    }

    /**
     * Any pending hide is cancelled first, so only the latest delay hides the view and calls
     * onHide.
     */
    private fun startHideJob() {
        cancelHideJob()
        hideJob = CoroutineUtil.runDelayed(
            after = DELAY_HIDE_TIME,
            onFinish = {
                taskCoinView.visibility = View.GONE
                listener?.onHide()
            }
        )
    }

    fun hideTaskCoin() {
        cancelCountDownJob()
        cancelHideJob()

        taskCoinView.visibility = View.GONE
        taskCoinView.stopAnimation()
    }

    /**
     * Unlike hideTaskCoin, this also empties the bar and restores the full 30000 ms.
     */
    fun reset() {
        cancelCountDownJob()
        cancelHideJob()
        taskCoinView.visibility = View.GONE
        taskCoinView.stopAnimation()
        taskCoinView.mCoinProgressBar?.progress = 0
        countDownMillis = INITIAL_COUNT_DOWN_MILS
    }

    fun stopCountDown() {
        cancelCountDownJob()
    }

    fun handleCheckIn(checkInInfo: CheckInInfo) {
        startCountDown(checkInInfo)
    }
}
