/*
 * Holds short-named fields that parse copies, field by field, into a CoinSku.
 */
package com.cyrira.androidplayer.bean.pay

class PayPendingCoinSku {
    var t: Int = -1
    var pid: String? = ""
    var cid: String? = ""
    var prid: Int = -1
    var r: Float = -1f

    fun parse() : CoinSku? {
        // The productId label lets the CoinSku block reach pid; a null or empty pid yields null.
        pid?.apply productId@{
            if (this.isNotEmpty()) {
                return CoinSku().apply {
                    this.skuType = t
                    this.skuProductId = this@productId
                    this.skuModelConfigId = cid
                    this.prizeId = prid
                    this.recharge = r
                }
            }
        }
        return null
    }

    override fun toString(): String {
        return "PayPendingCoinSku(t=$t, pid=$pid, cid=$cid, prid=$prid, r=$r)"
    }
}
