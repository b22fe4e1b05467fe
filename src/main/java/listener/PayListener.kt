package listener

import com.solrinix.aar.billing.BillingError

/**
 * What PayManager reports to a screen that connected with it, found by the text of the op id
 * before its first `_`.
 */
interface PayListener {

    fun onConnected()

    fun onError(errType: BillingError, errCode: Int, errMsg: String?)

    /** ProductDetails or SkuDetails; null when nothing was asked. */
    fun onDetailsLoaded(details: List<Any>?)

    fun onPurchaseSuccess(orderId: String, gpSkuId: String, currencyCode: String, price: String)

    fun onExchangeFailed(gpSkuId: String, errMsg: String?)
}
