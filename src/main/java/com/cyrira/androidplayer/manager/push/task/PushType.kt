package com.cyrira.androidplayer.manager.push.task

/** The kinds of push the app receives. */
enum class PushType {
    CHECK_IN,
    NEW_SHORTS,
    RECOMMEND_SHORTS,
    SUBS_BONUS,
    HOT_SHORTS,
    EXPANSION_SKU,
    BONUS_EXPIRED,
    COINS_BALANCE,
    WATCH_SHORTS,
    SIMILAR_SHORTS,
    SHORTS_PRICE,
    REFRESH_AD,
    REVEAL_SHORTS,
}
