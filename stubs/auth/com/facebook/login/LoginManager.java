/*
 * Stand-in for Facebook Login (a sign-in service, not rebuilt): a login answers on the main looper,
 * as StandInFacebookLogin says, to the callback registered last.
 */
package com.facebook.login;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;

import java.util.Collection;
import java.util.UUID;

public final class LoginManager {

    private static final LoginManager INSTANCE = new LoginManager();
    private final Handler main = new Handler(Looper.getMainLooper());
    private CallbackManager callbackManager;
    private FacebookCallback<LoginResult> callback;

    private LoginManager() {
    }

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callbackManager = callbackManager;
        this.callback = callback;
    }

    public void unregisterCallback(CallbackManager callbackManager) {
        if (this.callbackManager == callbackManager) {
            this.callbackManager = null;
            callback = null;
        }
    }

    public void logIn(Activity activity, Collection<String> permissions) {
        StandInFacebookLogin.Outcome outcome = StandInFacebookLogin.outcome();
        main.post(() -> {
            FacebookCallback<LoginResult> target = callback;
            if (target == null) return;
            switch (outcome) {
                case ACCOUNT:
                    String token = UUID.randomUUID().toString();
                    target.onSuccess(new LoginResult(new AccessToken(token, StandInFacebookLogin.ACCOUNT_ID)));
                    break;
                case CANCEL:
                    target.onCancel();
                    break;
                default:
                    target.onError(new FacebookException("Facebook sign-in failed"));
            }
        });
    }
}
