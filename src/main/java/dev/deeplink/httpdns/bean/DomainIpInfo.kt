/*
 * Holds the IP addresses resolved for one domain, with an expiration time.
 */
package dev.deeplink.httpdns.bean

internal data class DomainIpInfo(
    val domain: String,
    val ips: List<String>,
    val expirationTime: Long,
)
