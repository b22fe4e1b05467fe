package com.cyrira.androidplayer.bean.account

/**
 * 当前账号：游客登录按设备id获得，[token] 随后的请求都带上
 * [coins] 充值金币余额，[bonus] 赠送金币余额
 * [loginType] 0 for a guest, else the sign-in service the account is bound to (LoginSuccessEvent's
 * values); [firstLoginBonus] the bonus that binding a guest account brings
 */
data class UserInfo(
    val userId: String,
    val token: String,
    var coins: Int = 0,
    var bonus: Int = 0,
    val vip: Boolean = false,
    var autoUnlockEpisode: Boolean = false,
    val loginType: Int = 0,
    val firstLoginBonus: Int = 0
)
