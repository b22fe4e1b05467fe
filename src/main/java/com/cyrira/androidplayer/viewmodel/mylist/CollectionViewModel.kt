/*
 * Sends collect and uncollect calls for a show. On success it logs a collect_result event and
 * posts RefreshShortsCollectEvent on the default EventBus, and a collect also puts the show id in
 * collectSuccess. Loading the list waits for the account through AccountManager.runWithAccount and
 * fetches a single page. Each subscription is added to the base class's disposables, which
 * onCleared disposes.
 */
package com.cyrira.androidplayer.viewmodel.mylist

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import com.cyrira.androidplayer.bean.event.RefreshShortsCollectEvent
import com.cyrira.androidplayer.bean.exception.ResponseException
import com.cyrira.androidplayer.bean.shorts.ShortsEpisode
import com.cyrira.androidplayer.manager.account.AccountManager
import com.cyrira.androidplayer.manager.event.EventManager
import com.cyrira.androidplayer.viewmodel.base.BaseViewModel
import io.reactivex.rxjava3.core.Observable
import network.ApiManager
import network.ApiResponse
import network.ResponseObserver
import network.ResultTransformer
import network.ThreadTransformer
import org.greenrobot.eventbus.EventBus

/**
 * The shows the account collected (My List): collecting and uncollecting one, which every screen
 * hears through [RefreshShortsCollectEvent], and the list itself.
 */
class CollectionViewModel : BaseViewModel() {

    private val collectSuccess = MutableLiveData<Int>()
    private val collections = MutableLiveData<List<ShortsEpisode>>()

    fun collectSuccessLiveData(): MutableLiveData<Int> = collectSuccess

    fun collectionsLiveData(): MutableLiveData<List<ShortsEpisode>> = collections

    /** Collects the show from [scene] ([source] is where in it); [context] shows a failure. */
    fun collect(context: Context, scene: Int, source: Int, shortsId: Int, episodeId: Int) {
        request(context, ApiManager.getApiService().collect(shortsId, episodeId), scene, source, shortsId, true)
    }

    fun cancelCollect(context: Context, scene: Int, source: Int, shortsId: Int) {
        request(context, ApiManager.getApiService().cancelCollect(shortsId), scene, source, shortsId, false)
    }

    /**
     * Both calls share this path: the request runs on the io thread and answers on the main
     * thread, and ResultTransformer unwraps the ApiResponse. Failures are left to
     * ResponseObserver's own onFailure, because none is overridden here.
     */
    private fun request(context: Context, call: Observable<ApiResponse<Any>>, scene: Int, source: Int, shortsId: Int, collect: Boolean) {
        call.compose(ThreadTransformer.ioToMain())
            .compose(ResultTransformer.transform())
            .subscribeWith(object : ResponseObserver<Any>(context) {
                override fun onSuccess(data: Any?) {
                    EventManager.logEvent("collect_result", Bundle().apply {
                        putInt("scene", scene)
                        putInt("source", source)
                        // The type is sent as a string: "1" for a collect, "0" for an uncollect.
                        putString("type", if (collect) "1" else "0")
                    })
                    EventBus.getDefault().post(RefreshShortsCollectEvent(shortsId, collect))
                    // Only a collect sets collectSuccess; an uncollect is heard only through the
                    // event.
                    if (collect) collectSuccess.value = shortsId
                }
            })
            .also { disposables.value.add(it) }
    }

    /** Loads the collected shows, most recent first. */
    fun loadCollections() {
        // runWithAccount takes the request and a failure handler; a failure it reports also goes
        // straight to onResponseException.
        AccountManager.runWithAccount({
            // Only page 1 is asked for, sized PAGE_SIZE (100).
            ApiManager.getApiService().queryCollectList(1, PAGE_SIZE)
                .compose(ThreadTransformer.ioToMain())
                .compose(ResultTransformer.transform())
                .subscribeWith(object : ResponseObserver<MutableList<ShortsEpisode>>() {
                    override fun onSuccess(data: MutableList<ShortsEpisode>?) {
                        // A null body shows as an empty list, so the old list is not left on
                        // screen.
                        collections.value = data.orEmpty()
                    }

                    override fun onFailure(e: ResponseException) {
                        super.onFailure(e)
                        // After ResponseObserver's own handling, the error is posted to
                        // errorStateLiveData for the screen.
                        onResponseException(e)
                    }
                })
                .also { disposables.value.add(it) }
        }) { onResponseException(it) }
    }

    companion object {
        private const val PAGE_SIZE = 100
    }
}
