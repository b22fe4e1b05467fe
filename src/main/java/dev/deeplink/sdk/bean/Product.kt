/*
 * One order line item with id, name, Long quantity and Float value; equality compares all four
 * fields.
 */
package dev.deeplink.sdk.bean

data class Product(
    val productId: String,
    val productName: String,
    val quantity: Long,
    val value: Float,
)
