package com.cyrira.androidplayer.ui.view.task

import android.view.View
import com.cyrira.androidplayer.bean.checkin.NewbieWatchBonus
import com.cyrira.androidplayer.bean.checkin.NewbieWatchTask
import com.cyrira.androidplayer.log.Logger
import com.cyrira.androidplayer.utils.CoroutineUtil
import kotlinx.coroutines.Job
import vd.LocalSettings

class AccumulatedTaskCoinHandler(
    private val taskCoinView: TaskCoinView,
    private val mScene: String,
    private val listener: CoinListener?
) {
    private var countDownJob: Job? = null
    private var hideJob: Job? = null

    private var currentBonus: NewbieWatchBonus? = null

    /**
     * Seconds left for the hide timer; each tick stores the value passed by startTimer, so a
     * restarted hide job starts from that value, and only reset restores 3.
     */
    private var hideDelay = 3 // TaskCoinView hide delay

    private fun cancelHideJob() {
        hideJob?.let {
            it.cancel()
            Logger.log(TAG, "cancelHideJob")
        }
        hideJob = null
    }

    // find the previous bonus's pay time
    private fun previousPayTimeMillis(bonus: NewbieWatchBonus, task: NewbieWatchTask): Long {
        val previousBonus = (task.list ?: ArrayList()).findPreviousBonus(bonus)
        // Pay times are in seconds and are scaled to milliseconds; with no previous bonus the
        // start is 0, so progress for the first bonus is measured from the epoch.
        return (previousBonus?.payTime ?: 0) * 1000L
    }

    private fun showCoin(bonus: NewbieWatchBonus, task: NewbieWatchTask) {
        taskCoinView.mScene = mScene
        // True only when the bonus is the last list entry; a null list gives false, and an empty
        // list also gives true because indexOf returns -1, which equals size - 1.
        taskCoinView.lastTask = task.list?.let { it.indexOf(bonus) == (task.list?.size ?: 0) - 1 } ?: false
        taskCoinView.mBonus = bonus.cumsumBonus
        taskCoinView.mLimitedTime = task.countDownEnd
        currentBonus = bonus
        taskCoinView.visibility = View.VISIBLE
        // Matches the 0..1000 scale that onTick computes.
        taskCoinView.mCoinProgressBar?.max = 1000
        taskCoinView.refreshView()
        taskCoinView.startAnimation()
    }

    private fun List<NewbieWatchBonus>.findPreviousBonus(bonus: NewbieWatchBonus): NewbieWatchBonus? {
        // A bonus at index 0, or one not in the list (indexOf returns -1), gives a negative index
        // and so null.
        val index = this.indexOf(bonus) - 1
        return if (index >= 0) {
            this[index]
        } else {
            null
        }
    }

    private fun toggleCountDown(bonus: NewbieWatchBonus, task: NewbieWatchTask) {
        // A second call while the hide timer is pending hides the view at once instead of starting
        // a new countdown.
        if (hideJob != null) {
            // hide job is running: cancel it and hide the view
            cancelHideJob()
            taskCoinView.visibility = View.GONE
            listener?.onHidden()
            return
        }

        // countdown job has started
        if (countDownJob != null) {
            Logger.log(TAG, "job is started")
            return
        }

        currentBonus = bonus

        showCoin(bonus, task)

        val previousBonusPayTime = previousPayTimeMillis(bonus, task)
        cancelCountDownJob()
        // Total is Long.MAX_VALUE, so the countdown runs until onTick cancels it at progress 1000.
        // Example: previous payTime 100 s, bonus payTime 160 s, and server time 130000 ms give
        // (30000 / 60000) * 1000 = 500.
        countDownJob = CoroutineUtil.startCountDown(
            total = Long.MAX_VALUE,
            interval = 200,
            onTick = {
                val progress =
                    (((LocalSettings.getCurrentServerTime() - previousBonusPayTime) / ((bonus.payTime * 1000) - previousBonusPayTime).toDouble()) * 1000).toInt()
                taskCoinView.mCoinProgressBar?.progress = progress

                if (progress >= 1000) {
                    // The job is cleared before the listener is notified, then the bar is zeroed
                    // and the hide timer starts.
                    cancelCountDownJob()
                    listener?.onCountDownFinished(bonus)

                    taskCoinView.mCoinProgressBar?.progress = 0
                    taskCoinView.setAnimateHide(true)

                    startHideJob()
                }
            },
            onFinish = { }
        )
    }

    private fun startHideJob() {
        cancelHideJob()

        hideJob = CoroutineUtil.startTimer(hideDelay, {
            hideDelay = it
            taskCoinView.setAnimateHide(true)
        }, {
            // Clearing the job lets the next toggleCountDown start a countdown instead of hiding.
            hideJob = null
            taskCoinView.visibility = View.GONE
            listener?.onHidden()
        })
    }

    fun cancelCountDownJob() {
        countDownJob?.let {
            it.cancel()
            Logger.log(TAG, "cancelCountDownJob")
        }
        countDownJob = null
    }

    /**
     * Stops both jobs and hides the view.
     */
    fun reset() {
        cancelCountDownJob()
        cancelHideJob()
        taskCoinView.visibility = View.GONE
        taskCoinView.refreshView()
        hideDelay = 3
    }

    fun handleTask(newbieWatchBonus: NewbieWatchBonus, newbieWatchTask: NewbieWatchTask) {
        if (taskCoinView.isAnimating()) {
            // While the coin is animating, the hide timer is restarted instead of the countdown.
            startHideJob()
        } else {
            toggleCountDown(newbieWatchBonus, newbieWatchTask)
        }
    }

    fun stop() {
        // Leaves the hide timer and the view's visibility untouched.
        cancelCountDownJob()
    }

    interface CoinListener {
        fun onHidden()

        fun onCountDownFinished(bonus: NewbieWatchBonus)
    }

    companion object {
        private const val TAG = "AccumulatedTaskCoinHandler"
    }

}
