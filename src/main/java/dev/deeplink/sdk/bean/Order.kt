/*
 * Describes an order by currency, total value and Product list, with optional search string and
 * subscribe day.
 */
package dev.deeplink.sdk.bean

data class Order(
    val currency: String,
    val value: Float,
    val contents: List<Product>,
    val searchString: String?,
    val subscribeDay: String?,
)
