/*
 * Loads feed episodes one page at a time once AccountManager has the account, and posts each page
 * to episodesLiveData and each failure to this class's own errorState. The loading field holds the
 * running request's disposable. A call made while it is live is dropped, the field is cleared on
 * success or failure, and reset disposes it.
 */
package com.cyrira.androidplayer.viewmodel.shorts

import androidx.lifecycle.MutableLiveData
import com.cyrira.androidplayer.bean.api.ApiErrorState
import com.cyrira.androidplayer.bean.exception.ResponseException
import com.cyrira.androidplayer.bean.shorts.ShortsEpisode
import com.cyrira.androidplayer.manager.account.AccountManager
import com.cyrira.androidplayer.viewmodel.base.BaseViewModel
import io.reactivex.rxjava3.disposables.Disposable
import network.ApiManager
import network.ResponseObserver
import network.ResultTransformer
import network.ThreadTransformer

/**
 * The feed's episodes, page by page; a page asked for while one is loading is dropped.
 */
class ShortsViewModel : BaseViewModel() {

    private val episodes = MutableLiveData<List<ShortsEpisode>>()
    private val errorState = MutableLiveData<ApiErrorState>()
    private var loading: Disposable? = null

    fun episodesLiveData(): MutableLiveData<List<ShortsEpisode>> = episodes

    fun errorStateLiveData(): MutableLiveData<ApiErrorState> = errorState

    fun loadEpisodes(pageNumber: Int, pageSize: Int) {
        // When idle, loading is null or disposed; a live one means a page is in flight, and this
        // call is dropped, not queued.
        if (loading?.isDisposed == false) return
        AccountManager.runWithAccount({
            loading = ApiManager.getApiService().getForYouEpisodes(pageNumber, pageSize, 1)
                .compose(ThreadTransformer.ioToMain())
                .compose(ResultTransformer.transform())
                .subscribeWith(object : ResponseObserver<MutableList<ShortsEpisode>>() {
                    override fun onSuccess(data: MutableList<ShortsEpisode>?) {
                        loading = null
                        // Each page replaces the LiveData value; it is not joined to the pages
                        // before it.
                        episodes.value = data.orEmpty()
                    }

                    override fun onFailure(e: ResponseException) {
                        loading = null
                        // The toast is turned off before ResponseObserver's own handling runs; the
                        // error reaches the screen through errorState.
                        e.toast = false
                        super.onFailure(e)
                        showError(e)
                    }
                })
                .also { disposables.value.add(it) }
        }) { showError(it) }
    }

    private fun showError(e: ResponseException) {
        // The network code maps to STATE_NETWORK, and any other code to STATE_ERROR.
        val state = if (e.code == ResponseException.CODE_NETWORK) ApiErrorState.STATE_NETWORK else ApiErrorState.STATE_ERROR
        errorState.value = ApiErrorState(state, e.message)
    }

    /** Drops a load under way, so the next load starts afresh. */
    fun reset() {
        // Disposing stops the observer, so the dropped load's callbacks do not run; clearing the
        // field lets the next loadEpisodes through.
        loading?.dispose()
        loading = null
    }
}
