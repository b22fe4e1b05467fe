package com.cyrira.androidplayer.viewmodel.base

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.cyrira.androidplayer.bean.api.ApiErrorState
import com.cyrira.androidplayer.bean.exception.ResponseException
import com.cyrira.androidplayer.log.Logger
import io.reactivex.rxjava3.disposables.CompositeDisposable

/**
 * Base of the app's ViewModels: a log tag, the requests' disposables (disposed when the ViewModel
 * is cleared), work waiting for the account, and the shared handling of a failed request, which a
 * screen follows through [errorStateLiveData] and [loadingLiveData].
 */
open class BaseViewModel : ViewModel() {

    open val tag: String
        get() = javaClass.simpleName

    protected val disposables = lazy { CompositeDisposable() }

    protected val pendingRunnables = lazy { mutableListOf<Runnable>() }

    val errorStateLiveData by lazy { MutableLiveData<ApiErrorState>() }

    val loadingLiveData by lazy { MutableLiveData<Boolean>() }

    fun logDebug(msg: String) = Logger.d(tag, msg)

    fun logError(msg: String) = Logger.e(tag, msg)

    /** A failed request: the error is posted for the screen. */
    open fun onResponseException(e: ResponseException) {
        logError("request failed -> $e")
        val state = if (e.code == ResponseException.CODE_NETWORK) ApiErrorState.STATE_NETWORK else ApiErrorState.STATE_ERROR
        errorStateLiveData.value = ApiErrorState(state, e.message)
    }

    fun hideLoadingDialog() {
        loadingLiveData.value = false
    }

    /** A failed request: the loading ends and the error is posted for the screen. */
    fun handleError(e: ResponseException) {
        hideLoadingDialog()
        onResponseException(e)
    }

    override fun onCleared() {
        super.onCleared()
        if (disposables.isInitialized()) disposables.value.dispose()
        if (pendingRunnables.isInitialized()) pendingRunnables.value.clear()
    }
}
