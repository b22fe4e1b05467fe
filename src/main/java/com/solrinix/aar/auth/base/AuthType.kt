package com.solrinix.aar.auth.base

/** The sign-in services, with the login type the backend knows each by (LoginSuccessEvent's values). */
enum class AuthType(val loginType: Int) {
    FACEBOOK(1)
}
