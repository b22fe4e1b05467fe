package com.cyrira.androidplayer.viewmodel.base

import androidx.lifecycle.ViewModel
import com.cyrira.androidplayer.bean.exception.ResponseException
import com.cyrira.androidplayer.log.Logger
import io.reactivex.rxjava3.disposables.CompositeDisposable

/**
 * Base of the app's ViewModels: a log tag, the requests' disposables (disposed when the ViewModel
 * is cleared) and the shared handling of a failed request.
 */
open class BaseViewModel : ViewModel() {

    open val tag: String
        get() = javaClass.simpleName

    protected val disposables = lazy { CompositeDisposable() }

    open fun onResponseException(e: ResponseException) {
        Logger.e(tag, "request failed -> $e")
    }

    override fun onCleared() {
        super.onCleared()
        if (disposables.isInitialized()) disposables.value.dispose()
    }
}
