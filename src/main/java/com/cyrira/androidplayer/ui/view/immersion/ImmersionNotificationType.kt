/*
 * Kinds of immersion notification that a view can report through getType.
 */
package com.cyrira.androidplayer.ui.view.immersion

enum class ImmersionNotificationType {
    // 预约成功
    TRAILER_RESERVATION,
    // 收藏成功
    SHORTS_COLLECTION,
    // 当前正在播放的分集播放完毕
    CURR_EPISODE_END,
    // 下一集已准备好
    NEXT_EPISODE_PREPARED
}
