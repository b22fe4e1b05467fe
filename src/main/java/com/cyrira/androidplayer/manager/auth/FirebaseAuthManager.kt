/*
 * Drives a sign-in through state set beforehand: the host sets the activity reference and the
 * callback, then calls auth, and must pass its activity results to onActivityResult so the
 * Facebook SDK can deliver the login result. A Facebook success goes on to bindAccount, whose
 * outcome reaches the same callback. release detaches everything, so the setters must run again
 * before another auth.
 */
package com.cyrira.androidplayer.manager.auth

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import callback.AuthCallback
import com.cyrira.androidplayer.bean.account.UserInfo
import com.cyrira.androidplayer.bean.auth.AuthReason
import com.cyrira.androidplayer.bean.exception.ResponseException
import com.cyrira.androidplayer.log.Logger
import com.cyrira.androidplayer.manager.account.AccountManager
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.solrinix.aar.auth.base.AuthType
import java.lang.ref.WeakReference
import network.ApiManager
import network.ResponseObserver
import network.ResultTransformer
import network.ThreadTransformer

/**
 * Signs the user in with Facebook and binds that account to the app's account in the backend, which
 * then reloads the account. The callback hears the end: success, or a failure with the service's or
 * the backend's message (a cancel has none).
 */
class FirebaseAuthManager {

    private var activityRef: WeakReference<FragmentActivity>? = null
    private var authArg: String? = null
    private var authCallback: AuthCallback? = null
    private var callbackManager: CallbackManager? = null

    fun setActivityRef(activityRef: WeakReference<FragmentActivity>) {
        this.activityRef = activityRef
    }

    fun setAuthArg(authArg: String?) {
        this.authArg = authArg
    }

    fun setAuthCallback(callback: AuthCallback) {
        authCallback = callback
    }

    fun auth(reason: AuthReason) {
        // Without a live activity, auth returns at once and the callback hears nothing.
        val activity = activityRef?.get() ?: return
        Logger.i(TAG, "auth -> reason($reason) arg($authArg)")
        // The CallbackManager is created on the first auth and then reused, so onActivityResult
        // keeps finding the one the login was registered on until release.
        val manager = callbackManager ?: CallbackManager.Factory.create().also { callbackManager = it }
        LoginManager.getInstance().registerCallback(manager, object : FacebookCallback<LoginResult> {
            override fun onSuccess(result: LoginResult) {
                // The Facebook user id and access token are what the backend binds.
                bindAccount(AuthType.FACEBOOK, result.accessToken.userId, result.accessToken.token)
            }

            override fun onCancel() {
                authCallback?.onAuthFailed(AuthType.FACEBOOK, ERROR_CANCEL, null)
            }

            override fun onError(error: FacebookException) {
                authCallback?.onAuthFailed(AuthType.FACEBOOK, ERROR_SIGN_IN, error.message)
            }
        })
        LoginManager.getInstance().logIn(activity, listOf("public_profile"))
    }

    private fun bindAccount(authType: AuthType, authId: String, authToken: String) {
        ApiManager.getApiService().bindAccount(authType.loginType, authId, authToken)
            .compose(ThreadTransformer.ioToMain())
            .compose(ResultTransformer.transform())
            .subscribe(object : ResponseObserver<UserInfo>() {
                override fun onSuccess(data: UserInfo?) {
                    Logger.i(TAG, "bindAccount success -> loginType(${data?.loginType})")
                    // The account is refreshed before the callback hears of success.
                    AccountManager.refreshAccount()
                    authCallback?.onAuthSuccess(authType)
                }

                override fun onFailure(e: ResponseException) {
                    // The toast flag is cleared before the base handling runs. The callback then
                    // gets the backend's code and message, in the same code slot that ERROR_CANCEL
                    // and ERROR_SIGN_IN use.
                    e.toast = false
                    super.onFailure(e)
                    authCallback?.onAuthFailed(authType, e.code, e.message)
                }
            })
    }

    /** Hands an activity result to the sign-in; true when it was the sign-in's. */
    fun onActivityResult(activity: Activity, requestCode: Int, resultCode: Int, data: Intent?): Boolean =
        callbackManager?.onActivityResult(requestCode, resultCode, data) ?: false

    /**
     * After release, onActivityResult returns false because no CallbackManager is left, and a bind
     * still under way finds no callback to tell.
     */
    fun release() {
        callbackManager?.let { LoginManager.getInstance().unregisterCallback(it) }
        callbackManager = null
        authCallback = null
        activityRef = null
    }

    companion object {
        private const val TAG = "FirebaseAuthManager"
        /**
         * These are the app's own failure codes for the Facebook step; a cancel sends ERROR_CANCEL
         * with a null message.
         */
        const val ERROR_CANCEL = 1
        const val ERROR_SIGN_IN = 2
    }
}
