package com.cyrira.androidplayer.manager.act

/**
 * The activity entrances of the home screens follow the activity resources; refreshing them
 * queries those again.
 */
object ActEntranceManager {

    fun refresh() {
        ActResourceListManager.queryActResourceListWhenLoggedIn()
    }
}
