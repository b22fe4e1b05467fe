package billing

/**
 * A query for the details of several products of one product type, e.g.
 * `ProductQuery(BillingClient.ProductType.INAPP, listOf("coins_499"))`.
 */
data class ProductQuery(val type: String, val ids: List<String>)
