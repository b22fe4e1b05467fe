/*
 * Carries which login succeeded, as one of the companion's login constants.
 */
package com.cyrira.androidplayer.bean.event

/**
 * 登录成功事件
 */
class LoginSuccessEvent(
    val loginType: Int
) {

    companion object {
        const val LOGIN_FACEBOOK = 1
        const val LOGIN_GOOGLE = 2
    }
}
