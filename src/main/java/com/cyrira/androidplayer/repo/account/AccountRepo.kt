package com.cyrira.androidplayer.repo.account

import com.cyrira.androidplayer.manager.account.AccountManager

/**
 * The account as the A/B rules see it.
 */
object AccountRepo {

    fun isLogin(): Boolean = AccountManager.isLoggedIn()
}
