package com.cyrira.androidplayer.manager.push.util

import android.os.Bundle
import com.cyrira.androidplayer.manager.event.EventManager
import com.cyrira.androidplayer.manager.push.task.PushType

/** Reports which push was opened; there is no push service here, so it goes to the analytics log. */
object PushUtil {

    fun report(type: PushType) {
        EventManager.logEvent("push_report", Bundle().apply { putString("type", type.name) })
    }

    fun reset() {
        EventManager.logEvent("push_report_reset")
    }
}
