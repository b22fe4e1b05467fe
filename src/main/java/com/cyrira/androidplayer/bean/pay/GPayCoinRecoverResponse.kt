package com.cyrira.androidplayer.bean.pay

/**
 * 补单结果：补单后的余额，以及每笔补回的金币
 */
data class GPayCoinRecoverResponse(
    val coinsCurrent: Int,
    val bonusCurrent: Int,
    val payRecoverAndroidInfoResponses: List<GPayCoinRecoverResult> = emptyList()
)
