package com.cyrira.androidplayer.bean.ad

/**
 * Where an ad is shown: the rewarded ad that unlocks an episode, or the launch ad.
 */
enum class AdScene {
    REWARD,
    LAUNCH,
}
