package com.cyrira.androidplayer.bean.ip

/**
 * 待检测的 IP 地址及端口号
 *
 * @param address IP 地址
 * @param port 端口号
 */
data class DetectIp(
    val address: String,
    val port: Int
)
