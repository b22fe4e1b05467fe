package com.cyrira.androidplayer.manager.account

import androidx.databinding.BaseObservable
import androidx.databinding.Observable
import com.cyrira.androidplayer.BR
import com.cyrira.androidplayer.bean.account.UserInfo
import com.cyrira.androidplayer.bean.event.RefreshAccountEvent
import com.cyrira.androidplayer.bean.exception.ResponseException
import com.cyrira.androidplayer.cache.PersistentCacheManager
import com.cyrira.androidplayer.log.Logger
import com.cyrira.androidplayer.utils.DeviceUtil
import network.ApiManager
import network.ResponseObserver
import network.ResultTransformer
import network.ThreadTransformer
import org.greenrobot.eventbus.EventBus
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * The account: a guest account that the backend gives this device on its first login and gives
 * again to the same device later. The account and its balances are kept across launches; balance
 * changes are observable (properties BR.bonus and BR.coins) and a new or refreshed account posts
 * [RefreshAccountEvent].
 */
object AccountManager {

    private const val TAG = "AccountManager"

    private var loggingIn = false
    private val waiting = mutableListOf<Pair<() -> Unit, (ResponseException) -> Unit>>()

    private val balance = object : BaseObservable() {}

    fun getUserInfo(): UserInfo? = PersistentCacheManager.getUserInfo()

    fun getUserId(): String? = getUserInfo()?.userId

    fun isLoggedIn(): Boolean = getUserInfo() != null

    /** Whether the account is bound to a sign-in service's account; a guest's is not. */
    fun isSignedIn(): Boolean = (getUserInfo()?.loginType ?: 0) != 0

    /** The bonus that signing a guest account in brings; 0 once it is signed in. */
    fun getFirstLoginBonus(): Int = getUserInfo()?.firstLoginBonus ?: 0

    fun isVip(): Boolean = getUserInfo()?.vip == true

    fun getCoins(): Int = getUserInfo()?.coins ?: 0

    fun getBonus(): Int = getUserInfo()?.bonus ?: 0

    fun getBalanceObservable(): Observable = balance

    /**
     * Signs this device's guest account in; callers that arrive while a login is under way wait for
     * it. Runs on the main thread.
     */
    fun login(onSuccess: () -> Unit = {}, onError: (ResponseException) -> Unit = {}) {
        waiting.add(onSuccess to onError)
        if (loggingIn) return
        loggingIn = true
        val deviceId = DeviceUtil.getDeviceId()
        Logger.i(TAG, "login -> deviceId($deviceId)")
        ApiManager.getApiService().guestLogin(deviceId)
            .compose(ThreadTransformer.ioToMain())
            .compose(ResultTransformer.transform())
            .subscribe(object : ResponseObserver<UserInfo>() {
                override fun onSuccess(data: UserInfo?) {
                    if (data == null) {
                        onFailure(ResponseException(ResponseException.CODE_NETWORK, "empty account"))
                        return
                    }
                    Logger.i(TAG, "login success -> userId(${data.userId})")
                    setUserInfo(data)
                    EventBus.getDefault().post(RefreshAccountEvent())
                    finishLogin { it.first() }
                }

                override fun onFailure(e: ResponseException) {
                    e.toast = false
                    super.onFailure(e)
                    finishLogin { it.second(e) }
                }
            })
    }

    /** [login] for a coroutine on the main thread: its result once the login ends. */
    suspend fun login(): Result<Unit> = suspendCoroutine { continuation ->
        login({ continuation.resume(Result.success(Unit)) }, { continuation.resume(Result.failure(it)) })
    }

    private fun finishLogin(notify: (Pair<() -> Unit, (ResponseException) -> Unit>) -> Unit) {
        loggingIn = false
        val callbacks = waiting.toList()
        waiting.clear()
        callbacks.forEach(notify)
    }

    /** Runs [action] with a signed-in account, signing in first when there is none. */
    fun runWhenLoggedIn(action: () -> Unit, onError: (Any?) -> Unit) {
        if (isLoggedIn()) action() else login(action, onError)
    }

    fun runWithAccount(runnable: Runnable, onError: (ResponseException) -> Unit) {
        if (isLoggedIn()) runnable.run() else login({ runnable.run() }, onError)
    }

    /** Reloads the account and its balances from the backend. */
    fun refreshAccount() {
        if (!isLoggedIn()) return
        ApiManager.getApiService().getUserInfo()
            .compose(ThreadTransformer.ioToMain())
            .compose(ResultTransformer.transform())
            .subscribe(object : ResponseObserver<UserInfo>() {
                override fun onSuccess(data: UserInfo?) {
                    data ?: return
                    setUserInfo(data)
                    EventBus.getDefault().post(RefreshAccountEvent())
                }

                override fun onFailure(e: ResponseException) {
                    e.toast = false
                    super.onFailure(e)
                }
            })
    }

    fun updateBalance(coins: Int, bonus: Int) {
        val user = getUserInfo() ?: return
        setUserInfo(user.copy(coins = coins, bonus = bonus))
    }

    fun setAutoUnlockEpisode(autoUnlockEpisode: Boolean) {
        val user = getUserInfo() ?: return
        setUserInfo(user.copy(autoUnlockEpisode = autoUnlockEpisode))
    }

    private fun setUserInfo(user: UserInfo) {
        val old = getUserInfo()
        PersistentCacheManager.saveUserInfo(user)
        if (old?.bonus != user.bonus) balance.notifyPropertyChanged(BR.bonus)
        if (old?.coins != user.coins) balance.notifyPropertyChanged(BR.coins)
    }
}
