/*
 * Drives in-app coin purchases on top of BillingClient: connecting, loading product details,
 * launching the purchase flow, crediting the purchase on the server, consuming it, and recovering
 * unacknowledged orders. connect registers a PayListener and either runs setup or reuses the
 * existing connection; the setup's BillingListener callbacks feed the rest of the object.
 * Operations issued while disconnected are parked in mPendingBillingOp under their op id and
 * replayed from onSetupFinished. Op ids carry a listener id before the first underscore, which is
 * how callbacks find their PayListener. Loaded ProductDetails and SkuDetails are cached in
 * mCoinPurchaseDetails and supply price and currency for purchase events and server requests;
 * events that lacked a price are retried when details next arrive. A purchase flows from
 * onPurchased through handlePurchase, which resolves the CoinSku, logs the event and calls the
 * server, whose success triggers consume and the listener callback.
 */
package com.cyrira.androidplayer.manager.pay

import android.app.Activity
import android.content.Context
import android.os.Bundle
import billing.BillingListener
import billing.ProductQuery
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.solrinix.aar.billing.BillingClient
import com.solrinix.aar.billing.BillingError
import com.cyrira.androidplayer.bean.event.AutoRecoverSuccessEvent
import com.cyrira.androidplayer.bean.exception.ResponseException
import com.cyrira.androidplayer.bean.pay.BatchUnlockEpisodeSku
import com.cyrira.androidplayer.bean.pay.CoinSku
import com.cyrira.androidplayer.bean.pay.ConsumeData
import com.cyrira.androidplayer.bean.pay.GPayCoinPurchaseResult
import com.cyrira.androidplayer.bean.pay.GPayCoinRecover
import com.cyrira.androidplayer.bean.pay.GPayCoinRecoverResponse
import com.cyrira.androidplayer.bean.pay.GPayPriceInfo
import com.cyrira.androidplayer.bean.pay.PayPendingCoinSku
import com.cyrira.androidplayer.bean.pay.PendingBillingOp
import com.cyrira.androidplayer.cache.PersistentCacheManager
import com.cyrira.androidplayer.log.Logger
import com.cyrira.androidplayer.manager.account.AccountManager
import com.cyrira.androidplayer.manager.event.EventManager
import config.RemoteConfig
import json.JsonUtil
import listener.PayListener
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger
import live.shorttv.apps.R
import network.ApiManager
import network.ResponseObserver
import network.ResultTransformer
import network.ThreadTransformer
import org.greenrobot.eventbus.EventBus
import stack.ActivityStackManager
import statistic.StatisticAppUtil
import util.CountFormatUtil
import util.ResourceColorUtil

object PayManager {

    /**
     * Created on first access; connect chooses between setup and reuse by asking it isSetup.
     */
    private val mBillingClient by lazy {
        BillingClient()
    }

    /**
     * Starts true, so calls made before setup ends go ahead, and queue if disconnected.
     * onSetupFinished overwrites it, and a false value makes querySkuDetails, launchBillingFlow,
     * consume and both unacknowledged-order queries return early.
     */
    private var mBillingAvailable: Boolean = true

    val isBillingAvailable get() = mBillingAvailable

    /**
     * Reports isReady, whereas ensureConnected and connect decide on isConnected.
     */
    val isBillingConnected get() = mBillingClient.isReady()

    /**
     * Ops waiting for a connection, keyed by op id; a second op under the same id replaces the
     * first. Entries leave through removePendingBillingOp after a details callback or a dispatched
     * consume, through removePendingBillingOpsByListener, or all at once when setup fails.
     */
    private val mPendingBillingOp by lazy {
        ConcurrentHashMap<String, PendingBillingOp>()
    }

    /**
     * Listeners keyed by payListenerId; findPayListener maps an op id onto one of these keys.
     */
    private val mPayListeners by lazy {
        ConcurrentHashMap<String, PayListener>()
    }

    private val mOpId by lazy {
        AtomicInteger(0)
    }

    /**
     * Sequential ids "0", "1", "2" and so on, unique for the process, used for internal ops such
     * as order checks and consumes that belong to no caller.
     */
    private fun generateOpId() : String {
        return mOpId.getAndIncrement().toString()
    }

    /**
     * Product type passed to submitPayError from the billing callbacks; the billing calls made in
     * this object otherwise pass "inapp" directly.
     */
    var productType: String = "inapp"

    /**
     * Only launchBillingFlow assigns it, so it holds the sku of the last launched flow, which
     * handlePurchase compares against the purchased product.
     */
    private var mLaunchBillingFlowCoinSku : CoinSku? = null

    // 当gp通过gpSkuId无法查询到skuDetails时,需要调用如下接口缓存下这些gpSkuId,等待后续查询
    private val mWaitingLogPurchaseEventSkus : Lazy<MutableList<String>> = lazy {
        // Only logPurchaseEvent adds to it and only handleWaitingLogPurchaseEvents drains it; the
        // same sku can be queued more than once, and draining removes every copy.
        Collections.synchronizedList(arrayListOf<String>())
    }

    /**
     * Mixed list of ProductDetails and SkuDetails, at most one entry per product id because of
     * upsertCoinPurchaseDetail; the casts in the lookups assume no other element types. Iterate it
     * only inside synchronized(mCoinPurchaseDetails).
     */
    private val mCoinPurchaseDetails by lazy {
        Collections.synchronizedList(
            arrayListOf<Any>()
        )
    }

    /**
     * Keyed by id, so a replayed op that is still disconnected re-queues over its own entry
     * instead of adding a second one.
     */
    private fun addPendingBillingOp(id: String, op: PendingBillingOp) {
        Logger.d(TAG, "addPendingBillingOp -> id($id) op($op)")
        mPendingBillingOp[id] = op
    }

    /**
     * Returns true only when already connected. Otherwise it starts a reconnect tagged with opId
     * and returns false at once, leaving the caller to queue its op or drop it; it never waits for
     * the reconnect.
     */
    private fun ensureConnected(opId: String): Boolean {
        return if(!mBillingClient.isConnected()) {
            mBillingClient.reconnect(
                ResourceColorUtil.getContext(),
                opId
            )
            false
        } else true
    }

    /**
     * Unlike querySkuDetails and consume, nothing is queued when disconnected: the reconnect
     * starts but this check is not retried.
     */
    private fun queryNotAcknowledgedOrderByOpId(opId: String, productType: String) {
        Logger.d(TAG, "queryNotAcknowledgedOrder -> opId($opId) productType($productType)" +
                " mBillingAvailable($mBillingAvailable)")
        if(!mBillingAvailable) {
            Logger.e(TAG, "queryNotAcknowledgedOrder failed -> mBillingAvailable is false")
            return
        }
        if(ensureConnected(opId)) {
            mBillingClient.checkNotAcknowledgedOrder(productType)
        }
    }

    /**
     * Runs after every details callback, once new prices may be cached. Each waiting sku whose
     * price now resolves is logged and marked. The marked ids are removed after the loop, so the
     * list is not modified while it is iterated. Skus that still do not resolve stay for the next
     * callback.
     */
    private fun handleWaitingLogPurchaseEvents() {
        try {
            // Avoids creating the list only to find it empty.
            if(!mWaitingLogPurchaseEventSkus.isInitialized()) {
                return
            }
            val needPopList = arrayListOf<String>()
            synchronized(mWaitingLogPurchaseEventSkus.value) {
                for(skuId in mWaitingLogPurchaseEventSkus.value) {
                    val priceInfo = queryPriceInfo(skuId)
                    if(priceInfo.isValid()) {
                        Logger.d(TAG, "handleWaitingLogPurchaseEvents -> $skuId")
                        needPopList.add(skuId)
                        // logPurchaseEvent appends only on an invalid price, and here it gets a
                        // valid one, so the list does not grow during the loop.
                        logPurchaseEvent(skuId, priceInfo)

                        val bundle = Bundle().apply {
                            putString("gpSkuId", skuId)
                        }
                        EventManager.logEvent("log_purchase_event_failed_solved", bundle)
                    }
                }
                needPopList.forEach { skuId ->
                    mWaitingLogPurchaseEventSkus.value.removeAll { skuId == it }
                }
            }
        } catch (e: Exception) {
            Logger.e(TAG, "handleWaitingLogPurchaseEvents failed -> ${e.message}")
        }
    }

    /**
     * Looks up the cached detail whose product id equals skuId and converts its price. It returns
     * a GPayPriceInfo with empty strings when the cache is empty, holds no match, or a lookup
     * throws. It never queries Google Play itself.
     */
    private fun queryPriceInfo(skuId: String): GPayPriceInfo {
        var formattedPrice = ""
        var currencyCode = ""
        try {
            // The emptiness check is a quick exit; the match itself runs under the list's lock.
            if(mCoinPurchaseDetails.isNotEmpty()) {
                synchronized(mCoinPurchaseDetails) {
                    for(item in mCoinPurchaseDetails) {
                        if(item is ProductDetails) {
                            if(item.productId == skuId) {
                                val pricingPhase = item.oneTimePurchaseOfferDetails!!
                                // Micros to units: 4990000 becomes "4.99". When no cached detail
                                // matches, or the offer details are null and the !! throws into the catch, both
                                // fields stay empty.
                                formattedPrice = (pricingPhase.priceAmountMicros / 1000000f).toString()
                                currencyCode = pricingPhase.priceCurrencyCode
                                break
                            }
                        } else if(item is SkuDetails) {
                            // SkuDetails entries follow the same micros-to-units conversion as
                            // ProductDetails.
                            if(item.sku == skuId) {
                                formattedPrice = (item.priceAmountMicros / 1000000f).toString()
                                currencyCode = item.priceCurrencyCode
                                break
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            Logger.e(TAG, "query price and currencyCode exception -> ${e.message}")
        }
        return GPayPriceInfo(currencyCode, formattedPrice)
    }

    /**
     * An empty products list answers the listener at once with null details and makes no billing
     * call. When billing is unavailable, nobody is called back. When disconnected, the query is
     * queued under opId and replayed from onSetupFinished. The listener then hears onDetailsLoaded
     * from onProductDetails or onSkuDetails.
     */
    fun querySkuDetails(opId: String, products: List<ProductQuery>) {
        Logger.d(TAG, "querySkuDetails -> opId($opId) products($products)" +
                " mBillingAvailable($mBillingAvailable)")
        if(products.isEmpty()) {
            EventManager.logEvent("sku_list_empty")
            findPayListener(opId)?.onDetailsLoaded(null)
            return
        }
        if(!mBillingAvailable) {
            Logger.e(TAG, "querySkuDetails failed -> mBillingAvailable is false")
            return
        }
        if(ensureConnected(opId)) {
            mBillingClient.queryProductDetails(opId, products, false)
        } else {
            addPendingBillingOp(opId, PendingBillingOp(PendingBillingOp.OP_QUERY_PRODUCT_DETAILS, products))
        }
    }

    /**
     * Replays each queued op under its original key, skipping entries marked consumed. A replay
     * that finds the client connected dispatches the op; one that does not re-queues it under the
     * same key. It shares the object's lock with removePendingBillingOpsByListener, so a
     * listener's ops cannot be cancelled while a replay runs.
     */
    @Synchronized
    private fun consumePendingBillingOps() {
        for((key, value) in mPendingBillingOp) {
            if(value.consumed) {
                continue
            }
            Logger.d(TAG, "consumePendingBillingOp -> id($key op($value))")
            when(value.type) {
                PendingBillingOp.OP_QUERY_PRODUCT_DETAILS -> {
                    // extra holds the products list that querySkuDetails queued with this op type.
                    querySkuDetails(key, value.extra as MutableList<ProductQuery>)
                }
                PendingBillingOp.OP_CONSUME -> {
                    // Replayed without a completion callback, because consume already ran the
                    // caller's callback when it queued the op.
                    consume(key, value.extra as ConsumeData)
                }
            }
        }
    }

    /** The op of the latest connect call, which the setup or reconnect under way answers when it ends. */
    private var mConnectOpId = ""

    /**
     * Registers payListener and brings billing up. If setup has already run, it either reports
     * onConnected at once or starts a reconnect. Otherwise it runs setup with the BillingListener
     * below, whose callbacks serve every later call. Callbacks reach this listener only if opId
     * equals payListenerId or starts with it followed by an underscore. The listener stays
     * registered until removePayListener.
     */
    fun connect(isFirstCall: Boolean, opId: String, payListenerId: String, payListener: PayListener) {
        // 持有listener的引用,供后续回调时查找
        mPayListeners[payListenerId] = payListener
        // Recorded before either branch, so onSetupFinished can notify this caller whichever path
        // leads to it.
        mConnectOpId = opId
        val isSetup = mBillingClient.isSetup()
        val isConnected = mBillingClient.isConnected()
        Logger.d(TAG, "firstConnect($isFirstCall) opId($opId) payListenerId($payListenerId)" +
                " isSetup($isSetup) isConnected($isConnected)")

        if(isSetup) {
            if(ensureConnected(opId)) {
                Logger.d(TAG, "connect success")
                findPayListener(opId)?.onConnected()
                if(isFirstCall) {
                    // Runs only on a first call that finds setup already done. It uses a fresh
                    // numeric id, kept apart from the caller's ops.
                    queryNotAcknowledgedOrderByOpId(generateOpId(), "inapp")
                }
            }
        } else {
            // This listener object is built on a connect that finds no setup. Its callbacks find
            // listeners through the op id each one carries, not through this call's payListener.
            mBillingClient.setup(
                ResourceColorUtil.getContext(), true, false,
                opId, null, object : BillingListener() {

                override fun onDisconnected() {
                    Logger.e(TAG, "disconnected")
                }

                // Only connection and purchase failures are submitted and passed to the listener;
                // other error types are only logged. For purchase failures, errCode 1 is logged as
                // order_create_cancel and any other code as order_create_fail with the code
                // attached.
                override fun onError(opId: String, errType: BillingError, errCode: Int, errMsg: String?) {
                    Logger.e(TAG, "onError -> opId($opId) errType($errType)" +
                            " errCode($errCode) errMsg($errMsg)")
                    if(errType == BillingError.CONNECT_FAILED || errType == BillingError.PURCHASE_FAILED) {
                        submitPayError(productType, "errorCode -> $errCode", errMsg)
                        // 发生错误,将接口回调至上层
                        findPayListener(opId)?.onError(errType, errCode, errMsg)
                        if(errType == BillingError.PURCHASE_FAILED) {
                            if(errCode == 1) {
                                EventManager.logEvent("order_create_cancel")
                            } else {
                                val bundle = Bundle().apply {
                                    putString("type", errCode.toString())
                                }
                                EventManager.logEvent("order_create_fail", bundle)
                            }
                        }
                    }
                }

                // Sends every unacknowledged purchase to the server as recovery type 20, labelled
                // "auto" in the restore events. AutoRecoverSuccessEvent is posted only after the
                // server accepts them and every consume callback has run.
                override fun onExistNotAcknowledgedOrder(productType: String, purchases: List<Purchase>) {
                    recoverCoinPurchases(20, purchases) { recovered ->
                        if(recovered) EventBus.getDefault().post(AutoRecoverSuccessEvent())
                    }
                }

                override fun onLogError(tag: String, msg: String?) {
                    Logger.e(TAG, msg)
                }

                override fun onLogDebug(tag: String, msg: String?) {
                    Logger.d(TAG, msg)
                }

                // Drops the queued query for this op and caches each returned detail. It reports
                // to the listener even when the list is null or empty. An error is submitted only
                // when nothing came back and errCode is nonzero; an empty result with code 0
                // passes silently.
                override fun onProductDetails(opId: String, errCode: Int, productDetails: List<ProductDetails>?) {
                    Logger.d(TAG, "onProductDetails -> opId($opId)")
                    removePendingBillingOp(opId)
                    if(!productDetails.isNullOrEmpty()) {
                        for(pd in productDetails) {
                            upsertCoinPurchaseDetail(pd)
                        }
                    } else if(errCode != 0) {
                        // 响应结果中没有productDetails,无法获取价格等相关信息
                        submitPayError(productType, "errorCode -> $errCode", "ProductDetails is null")
                    }
                    findPayListener(opId)?.onDetailsLoaded(productDetails)
                    // 处理之前因价格未查询到而等待上报的购买事件
                    handleWaitingLogPurchaseEvents()
                }

                // Unacknowledged PURCHASED purchases go to handlePurchase first, which reads their
                // price from the cache. Only then is the cached detail for the purchase's first
                // product removed, so later lookups for that product come back empty until details
                // are queried again. Pending or already acknowledged purchases skip handlePurchase
                // but still lose their cached detail.
                override fun onPurchased(opId: String, purchases: List<Purchase>?) {
                    purchases?.forEach { purchase ->
                        if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                            if(!purchase.isAcknowledged) {
                                handlePurchase(purchase, opId)
                            }
                        }
                        mCoinPurchaseDetails.removeAll {
                            if(it is ProductDetails) {
                                // Only the first product id of a purchase is used here, as in
                                // handlePurchase and recoverCoinPurchases.
                                it.productId == purchase.products[0]
                            } else {
                                (it as SkuDetails).sku == purchase.products[0]
                            }
                        }
                    }
                }

                override fun onSetupFinished(success: Boolean) {
                    Logger.d(TAG, "onSetupFinished -> billingAvailable($success)")
                    // This result decides every later early return on mBillingAvailable. On
                    // failure the queued ops are dropped rather than replayed. The listener told
                    // is that of the latest connect call, after a first setup or a reconnect.
                    mBillingAvailable = success
                    if(success) findPayListener(mConnectOpId)?.onConnected()
                    if(isBillingAvailable) {
                        consumePendingBillingOps()
                    } else {
                        removeAllPendingBillingOps()
                    }
                }

                // Same flow as onProductDetails, for SkuDetails results.
                override fun onSkuDetails(opId: String, errCode: Int, skuDetails: List<SkuDetails>?) {
                    Logger.d(TAG, "onSkuDetails -> opId($opId)")
                    removePendingBillingOp(opId)
                    if(!skuDetails.isNullOrEmpty()) {
                        for(sd in skuDetails) {
                            upsertCoinPurchaseDetail(sd)
                        }
                    } else if(errCode != 0) {
                        // 响应结果中没有skuDetails,无法获取价格等相关信息
                        submitPayError(productType, "errorCode -> $errCode", "SkuDetails is null")
                    }
                    findPayListener(opId)?.onDetailsLoaded(skuDetails)
                    // 处理之前因价格未查询到而等待上报的购买事件
                    handleWaitingLogPurchaseEvents()
                }
            })
        }
    }

    /**
     * Replaces the cached entry that shares pd's product id, whatever its class, or appends pd
     * when none does, so a ProductDetails and a SkuDetails for one product never coexist. The
     * search and the write run under one lock, so the index stays valid between them.
     */
    private fun upsertCoinPurchaseDetail(pd: Any) {
        synchronized(mCoinPurchaseDetails) {
            val index = mCoinPurchaseDetails.indexOfFirst {
                if (pd is SkuDetails) {
                    if(it is ProductDetails) {
                        it.productId == pd.sku
                    } else {
                        (it as SkuDetails).sku == pd.sku
                    }
                } else {
                    if(it is ProductDetails) {
                        it.productId == (pd as ProductDetails).productId
                    } else {
                        (it as SkuDetails).sku == (pd as ProductDetails).productId
                    }
                }
            }
            if(index == -1) {
                mCoinPurchaseDetails.add(pd)
            } else {
                mCoinPurchaseDetails[index] = pd
            }
        }
    }

    fun launchBillingFlow(activity: Activity, offerToken: String = "", coinSku: CoinSku, launchBillingFlowOpId: String) {
        Logger.d(TAG, "launchBillingFlow -> mBillingAvailable($mBillingAvailable)" +
                " productDetails(${coinSku.skuDetails}) opId($launchBillingFlowOpId)")
        if(!mBillingAvailable) {
            Logger.e(TAG, "launchBillingFlow failed -> mBillingAvailable is false")
            return
        }

        mLaunchBillingFlowCoinSku = coinSku
        val payPendingCoinSku = if(RemoteConfig.value().payPendingSkuEnable) coinSku.payPendingCoinSku else ""
        Logger.d(TAG, "launchBillingFlow -> payPendingCoinSkuJson($payPendingCoinSku)")
        mBillingClient.launchBillingFlow(
            activity,
            payPendingCoinSku,
            AccountManager.getUserId() ?: "",
            offerToken,
            coinSku.skuDetails!!,
            launchBillingFlowOpId
        )
    }

    /**
     * Divides the micros price by factor to get the price before discount, and prefixes it with
     * whatever precedes the first digit of formattedPrice. It returns an empty string when
     * formattedPrice has no digit or the symbol is empty-indexed, and logs
     * get_discount_price_failed when anything throws.
     */
    fun tryGetOriginalPrice(priceAmountMicros : Long, factor : Float, formattedPrice : String) : String {
        val originalPrice = priceAmountMicros / 1000000f / factor
        var numberIndex = -1
        try {
            // Splitting on the empty string yields a leading empty element, one element per
            // character, then a trailing empty one, so element i is character i - 1. For "$4.99"
            // the first digit is element 2, and substring(0, 1) gives "$". With micros 9980000 and
            // factor 0.5, originalPrice is 19.96. A price starting with a digit gives numberIndex
            // 1 and an empty symbol.
            val strArray = formattedPrice.split("")
            for(i in strArray.indices) {
                if(strArray[i].matches(Regex("-?\\d+(\\.\\d+)?"))){  // 判断是否是数字
                    numberIndex = i
                    break
                }
            }
            return if(numberIndex > 0) {
                val currencySymbol = formattedPrice.substring(0, numberIndex - 1)
                currencySymbol + CountFormatUtil.formatByDivide2(originalPrice, 2)
            } else {
                ""
            }
        } catch (e : Exception) {
            Logger.e(TAG, "tryGetOriginalPrice exception -> ${e.message}")
            val bundle = Bundle().apply {
                putString("err_msg", "priceAmountMicros($priceAmountMicros) ratio($factor) formattedPrice($formattedPrice)")
            }
            EventManager.logEvent("get_discount_price_failed", bundle)
        }
        return ""
    }

    /**
     * With an invalid price it logs log_purchase_event_failed and queues skuId for
     * handleWaitingLogPurchaseEvents instead of logging the purchase. With a valid price it
     * updates the purchase amount statistics and logs shorttv_purchase. The amount field is added
     * only when serverPrice is set, which in this object only handlePurchase's recharge fallback
     * does.
     */
    private fun logPurchaseEvent(skuId: String, priceInfo: GPayPriceInfo) {
        if(!priceInfo.isValid()) {
            Logger.e(TAG,"logPurchaseEvent($skuId) failed -> invalid priceInfo")
            val bundle = Bundle().apply {
                putString("gpSkuId", skuId)
            }
            EventManager.logEvent("log_purchase_event_failed", bundle)
            // 放置到缓存中,等待下次查询
            mWaitingLogPurchaseEventSkus.value.add(skuId)
            return
        }
        StatisticAppUtil.updatePurchaseAmount(
            currencyCode = priceInfo.gpCurrencyCode, amount = priceInfo.gpPrice
        )
        val bundle = Bundle().apply {
            putString("gpSkuId", skuId)
            putString("currencyCode", priceInfo.gpCurrencyCode)
            putString("price", priceInfo.gpPrice)
            if(priceInfo.serverPrice.isNotEmpty()) {
                putString("amount", priceInfo.serverPrice)
            }
        }
        EventManager.logEvent("shorttv_purchase", bundle)
    }

    /**
     * Uses the part of opId before the first underscore as the listener key. For example,
     * "detail_3" finds the listener registered as "detail", and an id with no underscore is used
     * whole. It returns null when no listener is registered under that key.
     */
    private fun findPayListener(opId: String) : PayListener? {
        return mPayListeners[opId.split("_")
            .run {
                if(isNotEmpty()) this[0] else return null
            }]
    }

    fun removePayListener(payListenerId: String) {
        mPayListeners.remove(payListenerId)
        Logger.d(TAG, "removePayListener -> id($payListenerId)")
    }

    /**
     * Resolves which CoinSku was bought, then logs the purchase and asks the server to credit it.
     * The sku from the last launchBillingFlow is used when its gpSkuId equals the purchase's first
     * product id. When that sku is missing or differs, getPurchasedCoinSku tries to rebuild it
     * from the purchase. If no sku is found, the purchase is logged, a generic error toast is
     * shown, and nothing is sent to the server or consumed.
     */
    fun handlePurchase(purchase: Purchase, opId: String) {
        // #1.判断sku是否存在,若不存在,则尝试获取一次
        var sku = mLaunchBillingFlowCoinSku
        val jpId = purchase.products[0]
        // The price is read here, before onPurchased drops this product's cached detail.
        val priceInfo = queryPriceInfo(jpId)
        if(sku == null) {
            Logger.e(TAG, "handlePurchase failed -> mLaunchBillingFlowCoinSku is null")
            EventManager.logEvent("purchased_sku_null")
            sku = getPurchasedCoinSku(purchase)  // 尝试从购买信息中解析sku
            if(sku != null) {
                val bundle = Bundle().apply {
                    putString("gpSkuId", jpId)
                    putString("purchasedSkuId", sku.gpSkuId)
                }
                EventManager.logEvent("purchased_sku_null_solved", bundle)
            }
        }
        if(sku == null) {
            logPurchaseEvent(jpId, priceInfo)
            ResourceColorUtil.showToast(R.string.common_unknown_exception)
            return
        }
        // #2.比较支付成功所得的sku和gp请求的sku是否匹对
        if(jpId != sku.gpSkuId) {
            Logger.e(TAG, "handlePurchase failed ->" +
                    " skuFromGp($jpId) skuFromPurchasedSku(${sku.gpSkuId})")
            val bundle = Bundle().apply {
                putString("gpSkuId", jpId)
                putString("purchasedSkuId", sku.gpSkuId)
            }
            EventManager.logEvent("purchased_sku_invalid", bundle)
            // #2.1 尝试从购买信息中解析正确的sku
            sku = getPurchasedCoinSku(purchase)
            if(sku == null) {
                logPurchaseEvent(jpId, priceInfo)
                ResourceColorUtil.showToast(R.string.common_unknown_exception)
                return
            }
            val bundle2 = Bundle().apply {
                putString("gpSkuId", jpId)
                putString("purchasedSkuId", sku.gpSkuId)
            }
            EventManager.logEvent("purchased_sku_invalid_solved", bundle2)
        }
        // 价格信息无效时,使用sku的充值金额
        if(!priceInfo.isValid() && sku.recharge > 0) {
            priceInfo.gpCurrencyCode = "USD"
            priceInfo.gpPrice = sku.recharge.toString()
            priceInfo.serverPrice = sku.recharge.toString()
        }
        // #3.上报google play购买成功数据
        logPurchaseEvent(jpId, priceInfo)
        // #4.向服务器请求兑换币接口
        val activity = ActivityStackManager.getTopActivity()?.get()
        // BatchUnlockEpisodeSku is a CoinSku subtype carrying drama and episode fields, and it
        // goes to the batch unlock endpoint.
        if(sku is BatchUnlockEpisodeSku) {
            requestBatchUnlockEpisodePurchase(activity, sku, purchase.orderId, purchase.originalJson,
                purchase.signature, purchase.purchaseToken, priceInfo, opId)
        } else {
            requestCoinPurchase(activity, sku, purchase.orderId, purchase.originalJson,
                purchase.signature, purchase.purchaseToken, priceInfo, opId)
        }
    }

    private fun getPurchasedCoinSku(purchase: Purchase) : CoinSku? {
        if(!RemoteConfig.value().payPendingSkuEnable) {
            return null
        }
        val accountId = purchase.accountIdentifiers?.obfuscatedAccountId
        if(accountId.isNullOrEmpty()) {
            return null
        }
        try {
            if(accountId.contains("prid")) {
                val payPendingCoinSku = JsonUtil.fromJson(
                    accountId, PayPendingCoinSku::class.java
                ) ?: return null

                Logger.d(TAG, "getPurchasedCoinSku -> payPendingCoinSku($payPendingCoinSku)")
                val sku = payPendingCoinSku.parse()
                if(sku != null) {
                    sku.gpSkuId = purchase.products[0]
                    val bundle = Bundle().apply {
                        putString("pay_pending_coin_sku", accountId)
                    }
                    EventManager.logEvent("purchased_sku_parse", bundle)
                }
                return sku
            } else {
                // Example: "[1, a, b, 2, 4.99]" becomes "1,a,b,2,4.99" and splits into five
                // fields. Eight fields build a BatchUnlockEpisodeSku; any other count builds a
                // plain CoinSku from the first five fields, and fewer than five throws into the
                // catch.
                val formatArr = accountId.replace("[", "").replace("]", "")
                    .replace(Regex("\\s"), "").split(",")
                return if(formatArr.size == 8) {
                    val sku = BatchUnlockEpisodeSku()
                    sku.skuType = formatArr[0].toInt()
                    sku.skuProductId = formatArr[1]
                    sku.skuModelConfigId = formatArr[2]
                    sku.prizeId = formatArr[3].toInt()
                    sku.recharge = formatArr[4].toFloat()
                    sku.shortsId = formatArr[5].toInt()
                    sku.dramaId = formatArr[6].toInt()
                    sku.unlockingEpisodes = formatArr[7].toInt()
                    sku.gpSkuId = purchase.products[0]

                    val bundle = Bundle().apply {
                        putString("pay_pending_coin_sku", accountId)
                    }
                    EventManager.logEvent("purchased_sku_parse", bundle)
                    sku
                } else {
                    if(formatArr.isNotEmpty()) {
                        CoinSku().apply {
                            skuType = formatArr[0].toInt()
                            skuProductId = formatArr[1]
                            skuModelConfigId = formatArr[2]
                            prizeId = formatArr[3].toInt()
                            recharge = formatArr[4].toFloat()
                            gpSkuId = purchase.products[0]

                            val bundle = Bundle().apply {
                                putString("pay_pending_coin_sku", accountId)
                            }
                            EventManager.logEvent("purchased_sku_parse", bundle)
                        }
                    } else null
                }
            }
        } catch (e: Exception) {
            Logger.e(TAG, "getPurchasedCoinSku exception -> ${e.message}")
        }
        return null
    }

    /**
     * Asks the client directly and hands its result to onQueryResult; when billing is unavailable
     * it answers null at once. Unlike queryNotAcknowledgedOrderByOpId, it neither checks the
     * connection nor reconnects first.
     */
    fun queryNotAcknowledgedOrder(productType: String, onQueryResult : (List<Purchase>?) -> Unit) {
        Logger.d(TAG, "queryNotAcknowledgedOrder -> productType($productType)" +
                " mBillingAvailable($mBillingAvailable)")
        if(!mBillingAvailable) {
            Logger.e(TAG, "queryNotAcknowledgedOrder failed -> mBillingAvailable is false")
            onQueryResult(null)
            return
        }
        mBillingClient.queryNotAcknowledgedOrder(productType) {
            onQueryResult(it)
        }
    }

    /**
     * Credits a batch episode unlock on the server from the purchase data and the resolved price.
     * On success it refreshes the account, sets the balance from the response, and consumes the
     * purchase token under a fresh op id. It then tells the listener for opId, or logs the success
     * itself when that listener is gone. On failure the purchase is not consumed and the listener
     * hears onExchangeFailed. A null success body returns before any of this.
     */
    private fun requestBatchUnlockEpisodePurchase(
        context: Context?,
        sku: BatchUnlockEpisodeSku, orderId: String,
        originalJson: String, signature: String,
        purchaseToken: String, priceInfo: GPayPriceInfo, opId: String
    ) {
        val gpSkuId = sku.gpSkuId
        ApiManager.getApiService()
            .gPayBatchUnlockEpisodeCoinPurchase(
                skuType = sku.skuType, skuProductId = sku.skuProductId,
                skuModelConfigId = sku.skuModelConfigId, prizeId = sku.prizeId,
                originalJson = originalJson, signature = signature,
                currencyCode = priceInfo.gpCurrencyCode, price = priceInfo.gpPrice,
                shortsId = sku.shortsId, dramaId = sku.dramaId,
                unlockingEpisodes = sku.unlockingEpisodes, unlockInfo = sku.unlockInfo
            )
            .compose(ThreadTransformer.ioToMain())
            .compose(ResultTransformer.transform())
            .subscribeWith(object : ResponseObserver<GPayCoinPurchaseResult>(context) {
                override fun onSuccess(data: GPayCoinPurchaseResult?) {
                    data ?: return
                    // 成功回调
                    val accountManager = AccountManager
                    // NOTE: 刷新全局balance
                    accountManager.refreshAccount()
                    accountManager.updateBalance(
                        coins = data.coins, bonus = data.bonus
                    )
                    // #5.对购买成功的商品做后续处理
                    // #5.1消耗本次购买
                    consume(generateOpId(), ConsumeData(
                        productType = "inapp", purchaseToken = purchaseToken)
                    )
                    // #5.2回调调用者,处理购买成功业务
                    val listener = findPayListener(opId)
                    if(listener == null) {
                        EventManager.logPurchaseSuccess("", sku, priceInfo.gpCurrencyCode, priceInfo.gpPrice, null, true)
                    } else {
                        listener.onPurchaseSuccess(orderId, gpSkuId, priceInfo.gpCurrencyCode, priceInfo.gpPrice)
                    }
                    EventManager.logEvent("exchange_coins_success")
                }

                override fun onFailure(throwable: ResponseException) {
                    super.onFailure(throwable)
                    Logger.e(TAG, "gPayBatchUnlockEpisodeCoinPurchase failed -> sku($gpSkuId)" +
                            " errMsg(${throwable.message})")
                    val listener = findPayListener(opId)
                    if(listener != null) {
                        listener.onExchangeFailed(gpSkuId, throwable.message)
                    }
                    EventManager.logEvent("exchange_coins_failed", EventManager.buildErrorBundle(throwable))
                }
            })
    }

    /**
     * Same flow as requestBatchUnlockEpisodePurchase, for ordinary coin skus. It sends
     * skuDoublePromotion as true for skuType 7. On success it also clears the cached expansion sku
     * when this purchase is of type 7 and matches that sku's product id.
     */
    private fun requestCoinPurchase(
        context: Context?,
        sku: CoinSku, orderId: String,
        originalJson: String, signature: String,
        purchaseToken: String, priceInfo: GPayPriceInfo, opId: String
    ) {
        val skuType7 = sku.skuType == 7
        val skuProductId = sku.skuProductId
        val gpSkuId = sku.gpSkuId
        ApiManager.getApiService()
            .gPayCoinPurchase(
                skuType = sku.skuType,
                skuProductId = skuProductId,
                skuModelConfigId = sku.skuModelConfigId,
                activitySkuConfigId = sku.activitySkuConfigId,
                skuDoublePromotion = skuType7,
                prizeId = sku.prizeId,
                originalJson = originalJson,
                signature = signature,
                currencyCode = priceInfo.gpCurrencyCode,
                price = priceInfo.gpPrice
            )
            .compose(ThreadTransformer.ioToMain())
            .compose(ResultTransformer.transform())
            .subscribeWith(object : ResponseObserver<GPayCoinPurchaseResult>(context) {
                override fun onSuccess(data: GPayCoinPurchaseResult?) {
                    data ?: return
                    // 成功回调
                    val accountManager = AccountManager
                    // NOTE: 刷新全局balance
                    accountManager.refreshAccount()
                    accountManager.updateBalance(
                        coins = data.coins, bonus = data.bonus
                    )
                    // 购买的商品与缓存的扩展sku一致时,清除该缓存
                    try {
                        // Exceptions from the cache check are only logged and do not stop the
                        // consume and listener callback below.
                        PersistentCacheManager.getAvailableExpansionSku(accountManager.getUserId())?.run {
                            if(this.sku.skuProductId == skuProductId && skuType7) {
                                PersistentCacheManager.setAvailableExpansionSku(accountManager.getUserId(), null)
                            }
                        }
                    } catch (e: Exception) {
                        Logger.e(TAG, "check expansion sku exception -> ${e.message}")
                    }
                    // #5.对购买成功的商品做后续处理
                    // #5.1消耗本次购买
                    consume(generateOpId(), ConsumeData(
                        productType = "inapp", purchaseToken = purchaseToken)
                    )
                    // #5.2回调调用者,处理购买成功业务
                    val listener = findPayListener(opId)
                    if(listener == null) {
                        EventManager.logPurchaseSuccess("", sku, priceInfo.gpCurrencyCode, priceInfo.gpPrice, null, true)
                    } else {
                        listener.onPurchaseSuccess(orderId, gpSkuId, priceInfo.gpCurrencyCode, priceInfo.gpPrice)
                    }
                    EventManager.logEvent("exchange_coins_success")
                }

                override fun onFailure(throwable: ResponseException) {
                    super.onFailure(throwable)
                    Logger.e(TAG, "gPayCoinPurchase failed -> sku($gpSkuId) errMsg(${throwable.message})")
                    val listener = findPayListener(opId)
                    if(listener != null) {
                        listener.onExchangeFailed(gpSkuId, throwable.message)
                    }
                    EventManager.logEvent("exchange_coins_failed", EventManager.buildErrorBundle(throwable))
                }
            })
    }

    /**
     * When connected, it consumes purchaseToken, hands function to the client, and drops any
     * queued op under opId. When billing is unavailable, or when the op is queued for a later
     * connection, function is invoked right here, before any consume has happened.
     */
    fun consume(opId: String, consumeData: ConsumeData, function : (() -> Unit)? = null) {
        Logger.d(TAG, "consume -> productType(${consumeData.productType})" +
                " purchaseToken(${consumeData.purchaseToken}) mBillingAvailable($mBillingAvailable)")
        if(!mBillingAvailable) {
            function?.invoke()
            Logger.e(TAG, "consume failed -> mBillingAvailable is false")
            return
        }
        if(ensureConnected(opId)) {
            mBillingClient.consume(
                consumeData.productType,
                consumeData.purchaseToken,
                function
            )
            removePendingBillingOp(opId)
        } else {
            function?.invoke()
            addPendingBillingOp(opId, PendingBillingOp(PendingBillingOp.OP_CONSUME, consumeData))
        }
    }

    /**
     * Called from the details callbacks and after a dispatched consume; an id that is not queued
     * is a no-op apart from the log.
     */
    fun removePendingBillingOp(id: String) {
        val op = mPendingBillingOp.remove(id)
        Logger.d(TAG, "removePendingBillingOp -> id($id) op($op)")
    }

    /**
     * Called when setup fails; queued ops are dropped without their listeners being told.
     */
    fun removeAllPendingBillingOps() {
        Logger.d(TAG, "removeAllPendingBillingOps")
        mPendingBillingOp.clear()
    }

    /**
     * Cancels every queued op whose id starts with payListenerId. Each entry is marked consumed,
     * which consumePendingBillingOps skips, and then removed.
     */
    @Synchronized
    fun removePendingBillingOpsByListener(payListenerId: String) {
        for((key, value) in mPendingBillingOp) {
            if(key.startsWith(payListenerId)) {
                value.consumed = true
                removePendingBillingOp(key)
            }
        }
    }

    /**
     * Only logs; type is not used.
     */
    fun submitPayError(type: String, info: String, errInfo: String?) {
        Logger.e(TAG, "submitPayError -> info($info) errInfo($errInfo)")
    }

    /**
     * Builds one recovery entry per purchase from its first product id, original JSON, signature
     * and cached price; the price stays empty when that product's details are not loaded. The
     * purchase tokens go into a parallel list in the same order, which gPayCoinRecover relies on
     * to consume by index.
     */
    fun recoverCoinPurchases(recoverType: Int, purchases: List<Purchase>, function: ((Boolean) -> Unit)?) {
        // 物品信息recoverList顺序与purchases一致
        val recoverInfoList = arrayListOf<GPayCoinRecover>()
        val recoverTokens = arrayListOf<String>()
        purchases.forEach {
            val skuId = it.products[0]
            val priceInfo = queryPriceInfo(skuId)
            recoverInfoList.add(
                GPayCoinRecover(
                    skuId,
                    it.originalJson,
                    it.signature,
                    priceInfo.gpCurrencyCode,
                    priceInfo.gpPrice
                )
            )
            recoverTokens.add(it.purchaseToken)
        }
        gPayCoinRecover(recoverType, recoverInfoList, recoverTokens, function)
    }

    /**
     * Posts the whole list as JSON. On success it updates the balance, consumes every token with a
     * fresh op id, and logs each recovered item as a restore_result event. function(true) runs
     * when the last consume callback brings the counter to the list size. On failure, setToast
     * gets true only for recoverType 30, then function(false) runs. With an empty list nothing is
     * consumed and function is not called on success.
     */
    private fun gPayCoinRecover(recoverType: Int, recoverList: List<GPayCoinRecover>, recoverTokens: List<String>, function : ((Boolean) -> Unit)?) {
        ApiManager.getApiService().gPayCoinRecover(JsonUtil.toJson(recoverList))
            .compose(ThreadTransformer.ioToMain())
            .compose(ResultTransformer.transform())
            .subscribeWith(object : ResponseObserver<GPayCoinRecoverResponse>() {
                override fun onSuccess(data: GPayCoinRecoverResponse?) {
                    data ?: return
                    // 成功回调
                    val accountManager = AccountManager
                    // NOTE: 刷新全局balance
                    accountManager.refreshAccount()
                    accountManager.updateBalance(
                        coins = data.coinsCurrent, bonus = data.bonusCurrent
                    )
                    // Counts consume callbacks. With three tokens, function(true) fires on the
                    // third callback, in whatever order they arrive.
                    val consumeCountAtomic = AtomicInteger(0)
                    for((index, _) in recoverList.withIndex()) {
                        // #5.1 对购买成功的并恢复成功的商品做核销
                        consume(generateOpId(), ConsumeData(
                            productType = "inapp", purchaseToken = recoverTokens[index])
                        ) {
                            // 全部核销完成后回调
                            if(consumeCountAtomic.incrementAndGet() == recoverList.size) {
                                function?.invoke(true)
                            }
                        }
                    }
                    // 恢复商品上报
                    data.payRecoverAndroidInfoResponses.forEach { resp ->
                        val bundle = Bundle().apply {
                            putString("type", if(recoverType == 20) "auto" else "manual")
                            putString("result", "1")
                            putInt("coins", resp.coinsRecover)
                            putInt("tickets", resp.bonusRecover)
                        }
                        EventManager.logEvent("restore_result", bundle)
                    }
                }

                override fun onFailure(throwable: ResponseException) {
                    throwable.setToast(recoverType == 30)
                    super.onFailure(throwable)
                    Logger.e(TAG, "gPayCoinRecover failed -> recoverList(${recoverList.toString()})" +
                            " errMsg(${throwable.message})")
                    function?.invoke(false)
                }
            })
    }
}

/**
 * Log tag shared by every message in this file.
 */
private const val TAG : String = "PayManager"
