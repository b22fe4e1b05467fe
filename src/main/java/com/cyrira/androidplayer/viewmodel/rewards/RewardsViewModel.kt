package com.cyrira.androidplayer.viewmodel.rewards

import androidx.lifecycle.MutableLiveData
import com.cyrira.androidplayer.bean.api.ApiErrorState
import com.cyrira.androidplayer.bean.exception.ResponseException
import com.cyrira.androidplayer.bean.rewards.CheckInStatus
import com.cyrira.androidplayer.bean.rewards.RewardTaskModule
import com.cyrira.androidplayer.bean.rewards.WatchAdBonusList
import com.cyrira.androidplayer.manager.account.AccountManager
import com.cyrira.androidplayer.viewmodel.base.BaseViewModel
import io.reactivex.rxjava3.core.Observable
import live.shorttv.apps.R
import network.ApiManager
import network.ApiResponse
import network.ResponseObserver
import network.ResultTransformer
import network.ThreadTransformer
import util.ResourceColorUtil

/**
 * The rewards screen's data: the check-in run, the task module and the day's ad bonuses, each with
 * its own failed-load state; checking in and crediting a watched ad, after which the account's
 * balance is refreshed.
 */
class RewardsViewModel : BaseViewModel() {

    val checkInLiveData by lazy { MutableLiveData<CheckInStatus>() }
    val taskModuleLiveData by lazy { MutableLiveData<RewardTaskModule>() }
    val adBonusesLiveData by lazy { MutableLiveData<WatchAdBonusList>() }
    val checkInErrorLiveData by lazy { MutableLiveData<ApiErrorState>() }
    val taskErrorLiveData by lazy { MutableLiveData<ApiErrorState>() }
    val adBonusesErrorLiveData by lazy { MutableLiveData<ApiErrorState>() }

    override val tag: String
        get() = "RewardsViewModel"

    fun loadCheckIn() = load(checkInLiveData, checkInErrorLiveData) { ApiManager.getApiService().queryCheckInStatus() }

    fun loadTasks() = load(taskModuleLiveData, taskErrorLiveData) { ApiManager.getApiService().queryRewardTasks() }

    fun loadAdBonuses() = load(adBonusesLiveData, adBonusesErrorLiveData) { ApiManager.getApiService().queryWatchAdBonuses() }

    /**
     * Checks in today, which credits the day's bonus. The backend refuses a second check-in on one
     * day with [CODE_ALREADY_CHECKED_IN]; the block then shows the day as checked in.
     */
    fun checkIn() {
        ApiManager.getApiService().checkIn()
            .compose(ThreadTransformer.ioToMain())
            .compose(ResultTransformer.transform())
            .subscribeWith(object : ResponseObserver<CheckInStatus>() {
                override fun onSuccess(data: CheckInStatus?) {
                    data ?: return
                    checkInLiveData.value = data
                    onCredited(data.bonus)
                }

                override fun onFailure(e: ResponseException) {
                    val checkedIn = e.code == CODE_ALREADY_CHECKED_IN
                    e.toast = !checkedIn
                    super.onFailure(e)
                    if (checkedIn) {
                        ResourceColorUtil.showToast(R.string.rewards_check_in_already)
                        loadCheckIn()
                    } else {
                        handleError(e)
                    }
                }
            }).also { disposables.value.add(it) }
    }

    /**
     * Credits the bonus of the day's ad [index] once it has been watched. Whatever the answer, the
     * list then shows the backend's state.
     */
    fun creditAdBonus(index: Int) {
        ApiManager.getApiService().creditWatchAdBonus(index)
            .compose(ThreadTransformer.ioToMain())
            .compose(ResultTransformer.transform())
            .subscribeWith(object : ResponseObserver<WatchAdBonusList>() {
                override fun onSuccess(data: WatchAdBonusList?) {
                    data ?: return
                    adBonusesLiveData.value = data
                    data.list?.getOrNull(index)?.let { onCredited(it.bonus) }
                }

                override fun onFailure(e: ResponseException) {
                    super.onFailure(e)
                    handleError(e)
                    loadAdBonuses()
                }
            }).also { disposables.value.add(it) }
    }

    private fun onCredited(bonus: Int) {
        ResourceColorUtil.showToast(ResourceColorUtil.formatString(R.string.rewards_credited, bonus))
        AccountManager.refreshAccount()
    }

    /** Loads one block once the account is signed in: its data, or its error. */
    private fun <T : Any> load(
        target: MutableLiveData<T>,
        error: MutableLiveData<ApiErrorState>,
        request: () -> Observable<ApiResponse<T>>
    ) {
        val fail = { e: ResponseException ->
            handleError(e)
            val state = if (e.code == ResponseException.CODE_NETWORK) ApiErrorState.STATE_NETWORK else ApiErrorState.STATE_ERROR
            error.value = ApiErrorState(state, e.message)
        }
        AccountManager.runWithAccount(Runnable {
            request()
                .compose(ThreadTransformer.ioToMain())
                .compose(ResultTransformer.transform())
                .subscribeWith(object : ResponseObserver<T>() {
                    override fun onSuccess(data: T?) {
                        data?.let { target.value = it }
                    }

                    override fun onFailure(e: ResponseException) {
                        e.toast = false
                        super.onFailure(e)
                        fail(e)
                    }
                }).also { disposables.value.add(it) }
        }, fail)
    }

    companion object {
        /** The backend's answer to a second check-in on one day. */
        const val CODE_ALREADY_CHECKED_IN = 20060
    }
}
