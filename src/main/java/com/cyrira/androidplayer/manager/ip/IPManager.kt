package com.cyrira.androidplayer.manager.ip

import java.net.Inet4Address
import java.net.NetworkInterface

object IPManager {

    /** The device's IPv4 address on its first active network other than loopback; null when offline. */
    fun getIp(): String? = runCatching {
        NetworkInterface.getNetworkInterfaces().toList()
            .filter { it.isUp && !it.isLoopback }
            .flatMap { it.inetAddresses.toList() }
            .firstOrNull { it is Inet4Address }?.hostAddress
    }.getOrNull()
}
