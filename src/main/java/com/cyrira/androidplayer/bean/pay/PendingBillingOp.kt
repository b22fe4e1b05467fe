/*
 * Describes a billing operation by type, with an untyped payload and a consumed flag.
 */
package com.cyrira.androidplayer.bean.pay

data class PendingBillingOp(
    var type: Int = -1,
    var extra: Any? = null,
    var consumed: Boolean = false,
) {
    companion object {
        const val OP_QUERY_PRODUCT_DETAILS = 1

        const val OP_CONSUME = 2
    }
}
