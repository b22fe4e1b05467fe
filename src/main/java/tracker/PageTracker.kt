package tracker

import com.cyrira.androidplayer.manager.event.EventManager

/** Analytics of the page in front: when it is resumed and when a recharge succeeds on it. */
object PageTracker {

    fun current(): PageTracker = this

    fun onResume() = EventManager.logEvent("page_resume")

    fun onRechargeSuccess() = EventManager.logEvent("page_recharge_success")
}
