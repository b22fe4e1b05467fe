package com.cyrira.androidplayer.bean.auth

/** Why a sign-in is asked for. */
enum class AuthReason {
    LOGIN
}
