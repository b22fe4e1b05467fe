package com.cyrira.androidplayer.repo.push

import android.os.Bundle
import com.cyrira.androidplayer.manager.event.EventManager

/** Pushes sent by the backend; an opened one is reported with its id. */
object PushRepo {

    fun reportOpen(type: Int, pushId: String) {
        EventManager.logEvent("push_open_report", Bundle().apply {
            putInt("type", type)
            putString("push_id", pushId)
        })
    }
}
