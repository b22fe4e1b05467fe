/*
 * Wraps one Google Play BillingClient. setup stores the listener, the pending-purchase flag and
 * the account id, then connect builds the Play client once and starts its connection; reconnect
 * reuses that client. Queries, purchases and consumes go through the built client and answer the
 * listener, keyed by the caller's op id. Purchase results arrive on one shared
 * PurchasesUpdatedListener, so the op id of the last launched flow is kept in flowOpId and
 * reported with them. Logs are sent to the listener too, so before setup they go nowhere.
 */
package com.solrinix.aar.billing

import android.app.Activity
import android.content.Context
import billing.BillingListener
import billing.ProductQuery
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.BillingClient as PlayBillingClient

/**
 * The app's client of Google Play Billing. [setup] builds the Play client and connects it, and
 * [reconnect] connects it again; every answer goes to the [BillingListener] given to [setup]. Play
 * reports a purchase without an op id, so the op id of the billing flow under way is kept for it.
 */
class BillingClient {

    /**
     * Built in connect and then kept; it stays null until a build succeeds.
     */
    private var playClient: PlayBillingClient? = null
    private var listener: BillingListener? = null
    /**
     * Read only when connect first builds the client.
     */
    private var pendingPurchases = true
    /**
     * Used by launchBillingFlow when the caller passes an empty account id.
     */
    private var setupAccountId: String? = null
    /**
     * Volatile so that other threads see the last value written by the connection callbacks or by
     * a launch.
     */
    @Volatile private var connected = false
    /**
     * Only one value is kept: each launch replaces it, and every purchase update is reported under
     * the latest one.
     */
    @Volatile private var flowOpId = ""

    private val purchasesListener = PurchasesUpdatedListener { result, purchases ->
        logDebug("onPurchasesUpdated -> opId($flowOpId) code(${result.responseCode}) purchases(${purchases?.size})")
        // Only OK reports the purchases, which may be null; any other code, cancellation included,
        // goes out as PURCHASE_FAILED with Play's code.
        if (result.responseCode == BillingResponseCode.OK) {
            listener?.onPurchased(flowOpId, purchases)
        } else {
            listener?.onError(flowOpId, BillingError.PURCHASE_FAILED, result.responseCode, result.debugMessage)
        }
    }

    /**
     * Setup counts as done once a listener is set, whether or not the connection succeeded.
     */
    fun isSetup(): Boolean = listener != null

    fun isReady(): Boolean = playClient?.isReady == true

    /**
     * Both the last connection callback and the Play client's own state must say ready.
     */
    fun isConnected(): Boolean = connected && isReady()

    fun setup(
        context: Context, enablePendingPurchases: Boolean, useSkuDetails: Boolean, opId: String,
        obfuscatedAccountId: String?, listener: BillingListener
    ) {
        // A second setup is refused and reported on the new listener; the first listener and
        // settings stay.
        if (isSetup()) {
            listener.onError(opId, BillingError.HAS_BEEN_SETUP, BillingResponseCode.DEVELOPER_ERROR, "setup was already called")
            return
        }
        this.listener = listener
        pendingPurchases = enablePendingPurchases
        setupAccountId = obfuscatedAccountId
        logDebug("setup -> opId($opId) pendingPurchases($enablePendingPurchases) useSkuDetails($useSkuDetails)")
        connect(context, opId)
    }

    fun reconnect(context: Context, opId: String) {
        logDebug("reconnect -> opId($opId)")
        if (isSetup()) connect(context, opId) else logError("reconnect failed -> setup was not called")
    }

    private fun connect(context: Context, opId: String) {
        // On reconnect the existing client is reused; a client is built only when none exists,
        // with purchasesListener and, if asked, pending purchases.
        val client = playClient ?: try {
            PlayBillingClient.newBuilder(context).setListener(purchasesListener)
                .apply { if (pendingPurchases) enablePendingPurchases() }
                .build().also { playClient = it }
        } catch (e: IllegalArgumentException) {
            logError("create failed -> ${e.message}")
            listener?.onError(opId, BillingError.CREATE_FAILED, BillingResponseCode.DEVELOPER_ERROR, e.message)
            listener?.onSetupFinished(false)
            return
        }
        client.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                // Only OK counts as connected; any other code gives CONNECT_FAILED, then
                // onSetupFinished(false).
                connected = billingResult.responseCode == BillingResponseCode.OK
                logDebug("onBillingSetupFinished -> opId($opId) result($billingResult)")
                if (!connected) {
                    listener?.onError(opId, BillingError.CONNECT_FAILED, billingResult.responseCode, billingResult.debugMessage)
                }
                listener?.onSetupFinished(connected)
            }

            override fun onBillingServiceDisconnected() {
                // Nothing reconnects here; a new connection needs a call to reconnect.
                connected = false
                logError("onBillingServiceDisconnected")
                listener?.onDisconnected()
            }
        })
    }

    /** Paid purchases not acknowledged yet go to onExistNotAcknowledgedOrder when there are any. */
    fun checkNotAcknowledgedOrder(productType: String) {
        queryNotAcknowledgedOrder(productType) { purchases ->
            logDebug("checkNotAcknowledgedOrder -> productType($productType) count(${purchases?.size})")
            // A failed query (null) or an empty result tells the listener nothing.
            if (!purchases.isNullOrEmpty()) listener?.onExistNotAcknowledgedOrder(productType, purchases)
        }
    }

    /** Paid purchases not acknowledged yet, or null when Play could not be asked. */
    fun queryNotAcknowledgedOrder(productType: String, callback: (List<Purchase>?) -> Unit) {
        // Without a client the callback runs at once with null.
        val client = playClient ?: return callback(null)
        val params = QueryPurchasesParams.newBuilder().setProductType(productType).build()
        client.queryPurchasesAsync(params) { result, purchases ->
            if (result.responseCode == BillingResponseCode.OK) {
                // Keeps only PURCHASED ones that are not acknowledged; pending and acknowledged
                // purchases are dropped.
                callback(purchases.filter { it.purchaseState == Purchase.PurchaseState.PURCHASED && !it.isAcknowledged })
            } else {
                logError("queryPurchases failed -> productType($productType) result($result)")
                callback(null)
            }
        }
    }

    /** One answer for all [products]: onSkuDetails with [useSkuDetails], onProductDetails otherwise. */
    fun queryProductDetails(opId: String, products: List<ProductQuery>, useSkuDetails: Boolean) {
        logDebug("queryProductDetails -> opId($opId) products($products) useSkuDetails($useSkuDetails)")
        // Without a client no details answer is sent, only the error log.
        val client = playClient ?: return logError("queryProductDetails failed -> setup was not called")
        if (useSkuDetails) {
            collect<SkuDetails>(products, { query, done ->
                val params = SkuDetailsParams.newBuilder().setSkusList(query.ids).setType(query.type).build()
                client.querySkuDetailsAsync(params) { result, list -> done(result, list) }
            }) { code, list -> listener?.onSkuDetails(opId, code, list) }
        } else {
            collect<ProductDetails>(products, { query, done ->
                val productList = query.ids.map {
                    QueryProductDetailsParams.Product.newBuilder().setProductId(it).setProductType(query.type).build()
                }
                val params = QueryProductDetailsParams.newBuilder().setProductList(productList).build()
                client.queryProductDetailsAsync(params) { result, list -> done(result, list) }
            }) { code, list -> listener?.onProductDetails(opId, code, list) }
        }
    }

    /** Runs [query] for each query with ids and gives [report] the last failing code and every detail found. */
    private fun <T> collect(
        products: List<ProductQuery>,
        query: (ProductQuery, (BillingResult, List<T>?) -> Unit) -> Unit,
        report: (Int, List<T>?) -> Unit
    ) {
        // Queries with no ids are skipped; if none remain, OK and an empty list are reported at
        // once.
        val queries = products.filter { it.ids.isNotEmpty() }
        if (queries.isEmpty()) return report(BillingResponseCode.OK, emptyList())
        val found = mutableListOf<T>()
        var code = BillingResponseCode.OK
        var left = queries.size
        queries.forEach {
            query(it) { result, list ->
                if (result.responseCode != BillingResponseCode.OK) code = result.responseCode
                list?.let(found::addAll)
                // Example: two queries, one OK with 3 items and one failing with null; left goes
                // 2, 1, 0, and report gets the failing code and the 3 items. If every query failed
                // and nothing was found, the list is null.
                if (--left == 0) report(code, found.takeIf { code == BillingResponseCode.OK || it.isNotEmpty() })
            }
        }
    }

    /**
     * Buys [details] (a ProductDetails or a SkuDetails). [obfuscatedAccountId] comes back with the
     * purchase in its account identifiers, as does the user id [obfuscatedProfileId].
     */
    fun launchBillingFlow(
        activity: Activity, obfuscatedAccountId: String, obfuscatedProfileId: String,
        offerToken: String, details: Any, opId: String
    ) {
        logDebug("launchBillingFlow -> opId($opId) details($details)")
        // Without a client the purchase fails at once with SERVICE_DISCONNECTED.
        val client = playClient ?: return purchaseFailed(opId, BillingResponseCode.SERVICE_DISCONNECTED, "setup was not called")
        val builder = BillingFlowParams.newBuilder()
        // ProductDetails goes in as a one-item list, with the offer token only when it is
        // non-empty; SkuDetails is set directly; anything else fails with DEVELOPER_ERROR before
        // any flow starts.
        when (details) {
            is ProductDetails -> builder.setProductDetailsParamsList(listOf(
                BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(details)
                    .apply { if (offerToken.isNotEmpty()) setOfferToken(offerToken) }
                    .build()
            ))
            is SkuDetails -> builder.setSkuDetails(details)
            else -> return purchaseFailed(opId, BillingResponseCode.DEVELOPER_ERROR, "no product details: $details")
        }
        // The caller's id wins, and an empty one falls back to setup's; if both are empty, no
        // account id is set.
        val accountId = obfuscatedAccountId.ifEmpty { setupAccountId.orEmpty() }
        if (accountId.isNotEmpty()) builder.setObfuscatedAccountId(accountId)
        if (obfuscatedProfileId.isNotEmpty()) builder.setObfuscatedProfileId(obfuscatedProfileId)
        // Stored before launching, so a purchase update for this flow carries its op id.
        flowOpId = opId
        val result = client.launchBillingFlow(activity, builder.build())
        // A refused launch is reported here; a flow that started answers later through
        // purchasesListener.
        if (result.responseCode != BillingResponseCode.OK) purchaseFailed(opId, result.responseCode, result.debugMessage)
    }

    private fun purchaseFailed(opId: String, code: Int, msg: String?) {
        logError("purchase failed -> opId($opId) code($code) msg($msg)")
        listener?.onError(opId, BillingError.PURCHASE_FAILED, code, msg)
    }

    /** [callback] runs once the consume is answered, whatever the answer. */
    fun consume(productType: String, purchaseToken: String, callback: (() -> Unit)?) {
        // The callback still runs without a client, so a caller waiting on it goes on.
        val client = playClient ?: return run {
            logError("consume failed -> setup was not called")
            callback?.invoke()
        }
        val params = ConsumeParams.newBuilder().setPurchaseToken(purchaseToken).build()
        client.consumeAsync(params) { result, token ->
            if (result.responseCode == BillingResponseCode.OK) {
                logDebug("consumed -> productType($productType) token($token)")
            } else {
                logError("consume failed -> productType($productType) token($token) result($result)")
            }
            // Runs after both outcomes; success and failure differ only in the log.
            callback?.invoke()
        }
    }

    /**
     * Logs go only to the listener; with no listener they are dropped.
     */
    private fun logDebug(msg: String) {
        listener?.onLogDebug(TAG, msg)
    }

    private fun logError(msg: String) {
        listener?.onLogError(TAG, msg)
    }

    private companion object {
        const val TAG = "BillingClient"
    }
}
