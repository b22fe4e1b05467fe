package com.cyrira.androidplayer.bean.account

/**
 * 当前账号：游客登录按设备id获得，[token] 随后的请求都带上
 * [coins] 充值金币余额，[bonus] 赠送金币余额
 */
data class UserInfo(
    val userId: String,
    val token: String,
    var coins: Int = 0,
    var bonus: Int = 0,
    val vip: Boolean = false,
    var autoUnlockEpisode: Boolean = false
)
