/*
 * Playback speeds in rising order from 0.75x to 4x, each with its multiplier as a Float.
 */
package com.cyrira.androidplayer.bean.shorts

/**
 * 播放倍速
 */
enum class PlaySpeed(val value: Float) {
    PLAY_SPEED_0_75(0.75f),
    PLAY_SPEED_1(1.0f),
    PLAY_SPEED_1_25(1.25f),
    PLAY_SPEED_1_5(1.5f),
    PLAY_SPEED_2(2.0f),
    PLAY_SPEED_3(3.0f),
    PLAY_SPEED_4(4.0f),
}
