package com.cyrira.androidplayer.bean.api

/**
 * A failed load as a page shows it: [state] [STATE_NETWORK] when no reply came, else
 * [STATE_ERROR] with the backend's [msg].
 */
data class ApiErrorState(val state: Int, val msg: String?) {
    companion object {
        const val STATE_NETWORK = 1
        const val STATE_ERROR = 2
    }
}
