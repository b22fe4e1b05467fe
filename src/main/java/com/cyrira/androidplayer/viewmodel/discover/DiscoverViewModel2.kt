/*
 * Turns discover intents into DiscoverState values posted to a single LiveData. Loading modules
 * first uses a non-empty repo cache, then joins a request already in flight, and otherwise logs in
 * and queries. Each successful delivery clears the repo cache, and failures become an Error state.
 * A separate intent logs a day-two app-open event once, guarded by a preferences flag.
 */
package com.cyrira.androidplayer.viewmodel.discover

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.cyrira.androidplayer.bean.discover.QueryDiscoverModuleResult
import com.cyrira.androidplayer.bean.exception.ResponseException
import com.cyrira.androidplayer.manager.account.AccountManager
import com.cyrira.androidplayer.manager.event.EventManager
import com.cyrira.androidplayer.repo.discover.DiscoverRepo
import com.cyrira.androidplayer.utils.DeviceUtil
import com.cyrira.androidplayer.utils.TimeUtil
import com.cyrira.androidplayer.viewmodel.base.BaseViewModel

import contract.DiscoverIntent
import contract.DiscoverState

import extensions.dispatchSetValue

import java.util.Date

import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import network.ResponseObserver
import prefs.NotificationPrefs

class DiscoverViewModel2 : BaseViewModel() {

    private val state = MutableLiveData<DiscoverState>()

    fun getState() = state

    /**
     * Maps a response failure to an Error state that carries its message; handleModulesResult
     * calls this directly.
     */
    override fun onResponseException(throwable: ResponseException) {
        state.dispatchSetValue(DiscoverState.Error(throwable.message))
    }

    override val tag = "DiscoverViewModel2"

    private fun logAppOpenDay2() {
        // The flag is set only after the event is logged, so once it is recorded every later
        // intent returns here without launching.
        if (NotificationPrefs.isAppOpenDay2Logged()) return

        viewModelScope.launch(CoroutineName("logAppOpenDay2")) {
            val lastOpenAppMs = NotificationPrefs.getLastOpenAppTime()
            // With dayStartMs = D, the event fires only for nowMs in [D + 86,400,000, D +
            // 172,800,000).
            val dayStartMs = TimeUtil.getStartOfDay(Date(lastOpenAppMs))
            // 软件当前时间
            val nowMs = DeviceUtil.currentTimeMillis()
            // Logs only when now falls on the day after the last-open day. Outside that day the
            // flag stays unset, so a later call can retry.
            if (nowMs < dayStartMs + 24 * 60 * 60 * 1000L || nowMs >= (dayStartMs + 2 * 24 * 60 * 60 * 1000L)) {
                return@launch
            }

            NotificationPrefs.setAppOpenDay2Logged(true)
            EventManager.logEvent("app_open_day2")
        }
    }

    private fun loadModules() {
        // The cache is used only when some module has content; an all-empty cache falls through to
        // a fresh request and is not cleared here.
        DiscoverRepo.getCachedModules()?.let { cache ->
            if (!cache.isAllModulesEmpty()) {
                logDebug("use cache modules")
                state.dispatchSetValue(DiscoverState.Success(cache.bannerResponseList))
                DiscoverRepo.clearCache()
                return
            }
        }
        // Waits for the running request instead of starting a second one, and ignores its result
        // once this scope is inactive.
        if (DiscoverRepo.isRequesting()) {
            DiscoverRepo.doOnRequestEnded {
                if (viewModelScope.isActive) {
                    handleModulesResult(it)
                }
            }
            return
        }
        viewModelScope.launch(CoroutineName("loadModules")) {
            val user = AccountManager.login()
            // Modules are queried once login succeeds.
            if (user.isSuccess) {
                val result = DiscoverRepo.queryModules()
                handleModulesResult(result)
            }
            // A failed login skips the query and goes through handleError instead.
            user.exceptionOrNull()?.let {
                handleError(ResponseObserver.toResponseException(it))
            }
        }
    }

    private fun handleModulesResult(modulesResult: Result<QueryDiscoverModuleResult?>) {
        // A success with a null body still posts Success, with a null banner list.
        if (modulesResult.isSuccess) {
            val result = modulesResult.getOrNull()
            state.dispatchSetValue(DiscoverState.Success(result?.bannerResponseList))
            DiscoverRepo.clearCache()
        }
        modulesResult.exceptionOrNull()?.let {
            val ex = ResponseObserver.toResponseException(it)
            onResponseException(ex)
            EventManager.reportRequestError(ex, "discover")
        }
    }

    fun handleIntent(intent: DiscoverIntent) {
        // Any other intent kind is ignored.
        when (intent) {
            is DiscoverIntent.LoadModules -> loadModules()
            is DiscoverIntent.LogAppOpenDay2 -> logAppOpenDay2()
            else -> {}
        }
    }
}
