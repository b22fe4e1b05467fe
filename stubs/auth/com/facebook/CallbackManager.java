/*
 * Stand-in for Facebook Login (a sign-in service, not rebuilt): hands activity results to the login.
 * The stand-in's login answers without starting an activity, so there is never a result of its own.
 */
package com.facebook;

import android.content.Intent;

public interface CallbackManager {

    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    final class Factory {

        private Factory() {
        }

        public static CallbackManager create() {
            return (requestCode, resultCode, data) -> false;
        }
    }
}
