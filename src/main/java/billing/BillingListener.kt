package billing

import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.solrinix.aar.billing.BillingError

/**
 * What [com.solrinix.aar.billing.BillingClient] reports, on the main thread. An op id is the one the
 * caller passed with the call that the report answers; error codes are Play's billing response codes.
 */
abstract class BillingListener {

    open fun onSetupFinished(success: Boolean) {}

    open fun onDisconnected() {}

    open fun onError(opId: String, errType: BillingError, errCode: Int, errMsg: String?) {}

    open fun onProductDetails(opId: String, errCode: Int, productDetails: List<ProductDetails>?) {}

    open fun onSkuDetails(opId: String, errCode: Int, skuDetails: List<SkuDetails>?) {}

    /** The purchases a billing flow ended with; they may still be pending. */
    open fun onPurchased(opId: String, purchases: List<Purchase>?) {}

    /** Paid purchases that the app has not consumed yet, found by checkNotAcknowledgedOrder. */
    open fun onExistNotAcknowledgedOrder(productType: String, purchases: List<Purchase>) {}

    open fun onLogDebug(tag: String, msg: String?) {}

    open fun onLogError(tag: String, msg: String?) {}
}
