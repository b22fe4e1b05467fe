package com.cyrira.androidplayer.repo.push

import android.os.Bundle
import com.cyrira.androidplayer.bean.exception.ResponseException
import com.cyrira.androidplayer.manager.account.AccountManager
import com.cyrira.androidplayer.manager.event.EventManager
import network.ApiManager
import network.ResponseObserver
import network.ThreadTransformer

/** Pushes sent by the backend; an opened one is reported to it with its id, or with its kind. */
object PushRepo {

    fun reportOpen(type: Int, pushId: String?, pushType: String? = null) {
        EventManager.logEvent("push_open_report", Bundle().apply {
            putInt("type", type)
            putString("push_id", pushId)
        })
        AccountManager.runWithAccount({
            ApiManager.getApiService().reportPushOpen(type, pushId, pushType)
                .compose(ThreadTransformer.ioToMain())
                .subscribe(object : ResponseObserver<Any>() {
                    override fun onSuccess(data: Any?) {
                    }

                    override fun onFailure(e: ResponseException) {
                        e.setToast(false)
                        super.onFailure(e)
                    }
                })
        }) {}
    }
}
