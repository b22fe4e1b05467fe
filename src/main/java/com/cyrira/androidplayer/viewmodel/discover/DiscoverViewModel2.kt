package com.cyrira.androidplayer.viewmodel.discover

import androidx.lifecycle.MutableLiveData

import com.cyrira.androidplayer.bean.discover.QueryDiscoverModuleResult
import com.cyrira.androidplayer.bean.exception.ResponseException
import com.cyrira.androidplayer.manager.account.AccountManager
import com.cyrira.androidplayer.manager.event.EventManager
import com.cyrira.androidplayer.repo.account.AccountRepo
import com.cyrira.androidplayer.repo.discover.DiscoverRepo
import com.cyrira.androidplayer.utils.DeviceUtil
import com.cyrira.androidplayer.utils.TimeUtil
import com.cyrira.androidplayer.viewmodel.base.BaseViewModel

import contract.DiscoverIntent
import contract.DiscoverState

import extension.dispatchSetValue

import java.util.Date

import preferences.NotificationPrefs

class DiscoverViewModel2 : BaseViewModel() {

    private val state = MutableLiveData<DiscoverState>()

    fun getState() = state

    override fun showError(throwable: ResponseException) {
        state.dispatchSetValue(DiscoverState.Error(getErrorMessage(throwable)))
    }

    override fun getTag() = "DiscoverViewModel2"

    companion object

    private fun logAppOpenDay2() {
        // Once the flag is set this never launches again.
        if (NotificationPrefs.isAppOpenDay2Logged()) return

        launch("logAppOpenDay2") {
            val lastOpenAppMs = NotificationPrefs.getLastOpenAppTime()
            val dayStartMs = TimeUtil.getStartOfDay(Date(lastOpenAppMs))
            // 软件当前时间
            val nowMs = DeviceUtil.getCurrentTimeMillis()
            // Logs only when now falls between the start of the last-open day and 86,400,000 ms
            // later. A last open at 15:00 allows logging until midnight. Outside this window the
            // flag stays unset, so a later call can retry.
            if (nowMs < dayStartMs || nowMs > (dayStartMs + 24 * 60 * 60 * 1000L)) {
                return@launch
            }

            NotificationPrefs.setAppOpenDay2Logged(true)
            EventManager.logEvent("app_open_day2")
        }
    }

    private fun loadModules() {
        // Uses the cache only if some module is non-empty. Clearing it afterwards makes the next
        // load go to the network.
        DiscoverRepo.getCachedModules()?.let { cache ->
            if (!cache.isAllModulesEmpty()) {
                this@DiscoverViewModel2.log("use cache modules")
                state.dispatchSetValue(DiscoverState.Success(cache.bannerResponseList))
                DiscoverRepo.clearCache()
                return
            }
        }
        // Joins the in-flight request instead of starting a duplicate. Skips the result if this
        // ViewModel was cleared meanwhile.
        if (DiscoverRepo.isRequesting()) {
            DiscoverRepo.doOnRequestEnded {
                if (!isCleared()) {
                    handleModulesResult(it)
                }
            }
            return
        }
        launch("loadModules") {
            val userLogin = AccountRepo.isLoggedIn()
            val user = AccountManager.login()
            // Modules are queried only when login succeeds and the user was already logged in
            // beforehand.
            if (user.isSuccess && userLogin) {
                val result = DiscoverRepo.queryModules()
                handleModulesResult(result)
            }
            user.exceptionOrNull()?.let {
                handleError(it)
            }
        }
    }

    private fun handleModulesResult(r: Result<QueryDiscoverModuleResult?>) {
        if (r.isSuccess) {
            val result = r.getOrNull()
            // A successful null result still dispatches Success, with a null list.
            state.dispatchSetValue(DiscoverState.Success(result?.bannerResponseList))
            DiscoverRepo.clearCache()
        }
        r.exceptionOrNull()?.let {
            val ex = toResponseException(it)
            showError(ex)
            EventManager.logRequestError(ex, "discover")
        }
    }

    fun handleIntent(intent: DiscoverIntent) {
        when (intent) {
            is DiscoverIntent.LoadModules -> loadModules()
            is DiscoverIntent.LogAppOpenDay2 -> logAppOpenDay2()
            else -> {}
        }
    }
}
