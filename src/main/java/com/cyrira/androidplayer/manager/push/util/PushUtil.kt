package com.cyrira.androidplayer.manager.push.util

import com.cyrira.androidplayer.manager.event.EventManager
import com.cyrira.androidplayer.manager.push.task.PushType
import com.cyrira.androidplayer.repo.push.PushRepo

/** Reports which push was opened: to the backend, as an open (type 1) of a push of that kind. */
object PushUtil {

    fun report(type: PushType) {
        PushRepo.reportOpen(1, null, type.name)
    }

    fun reset() {
        EventManager.logEvent("push_report_reset")
    }
}
