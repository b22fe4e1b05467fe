package com.cyrira.androidplayer.repo.account

import com.cyrira.androidplayer.manager.account.AccountManager

/**
 * The account as the A/B rules see it.
 */
object AccountRepo {

    fun isLogin(): Boolean = AccountManager.isLoggedIn()

    /** Whether this device has its account (the guest account that the first sign-in creates). */
    fun isRegistered(): Boolean = AccountManager.getUserId() != null

    fun getUserId(): String = AccountManager.getUserId().orEmpty()
}
