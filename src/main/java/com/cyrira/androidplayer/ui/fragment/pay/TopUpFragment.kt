/*
 * Runs the coin top-up screen: it loads the recharge items from CoinViewModel, connects to billing
 * through PayManager, fills each item's price from the store details and lets the user buy an item
 * or restore lost orders. Control runs from onViewCreated or loadData to queryCoinSkuList. The
 * list observer then shows an empty state or calls connectBilling, onConnected calls
 * querySkuPrices, and onDetailsLoaded passes the results to updateSkuDetails, which writes prices
 * and fills the adapter. Every PayManager call carries an op id built from one per-fragment UUID
 * plus a counter, and onRelease removes the listener and pending ops by that UUID. A property
 * callback on AccountManager's balance observable keeps the coin and gift texts current.
 */
package com.cyrira.androidplayer.ui.fragment.pay

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.Observable
import androidx.lifecycle.ViewModelProvider
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.SkuDetails
import com.solrinix.aar.billing.BillingError
import com.cyrira.androidplayer.adapter.base.BaseAdapter
import com.cyrira.androidplayer.adapter.pay.CoinSkuAdapter
import com.cyrira.androidplayer.bean.event.AutoRecoverSuccessEvent
import com.cyrira.androidplayer.bean.event.RefreshAccountEvent
import com.cyrira.androidplayer.bean.pay.CoinSku
import com.cyrira.androidplayer.bean.pay.CoinSkuList
import com.cyrira.androidplayer.cache.PersistentCacheManager
import com.cyrira.androidplayer.databinding.FragmentTopUpBinding
import com.cyrira.androidplayer.manager.account.AccountManager
import com.cyrira.androidplayer.manager.event.EventManager
import com.cyrira.androidplayer.manager.feedback.RatingConditionMgr
import com.cyrira.androidplayer.manager.pay.PayManager
import com.cyrira.androidplayer.ui.fragment.base.ToolbarListFragment
import com.cyrira.androidplayer.ui.view.base.BaseTextView
import com.cyrira.androidplayer.utils.CoroutineUtil
import com.cyrira.androidplayer.utils.TimeUtil
import com.cyrira.androidplayer.viewmodel.profile.CoinViewModel
import java.util.Date
import java.util.UUID
import java.util.concurrent.atomic.AtomicInteger
import live.shorttv.apps.R
import loading.LoadingDialog
import login.LoginDialog
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import billing.ProductQuery
import helper.AgreementHelper
import listener.PayListener
import listeners.OnSingleClickListener
import util.ResourceColorUtil
import utils.clearLinkText
import utils.setLinkText

/**
 * The state shared by the billing callbacks, the adapter and the event handlers lives in the
 * fields below, and all of it is read and written on the main thread through LiveData, EventBus
 * MAIN subscribers and listener callbacks.
 */
class TopUpFragment : ToolbarListFragment<CoinSku, FragmentTopUpBinding>() {

    /**
     * A null value means the configuration is not loaded or has been discarded, and loadData uses
     * exactly this to choose between re-querying the configuration and only reconnecting billing.
     */
    private var coinSkuList: CoinSkuList? = null
    private var isFirstConnect = true
    /**
     * Holds the tip view once its stub is inflated, so showRechargeTip inflates at most once and
     * afterwards only toggles visibility.
     */
    private var tipView: BaseTextView? = null
    private var loadingDialog: LoadingDialog? = null
    /**
     * The observers are attached when the lazy value is first read, which is the queryCoinSkuList
     * call in onViewCreated, so they exist before any query result arrives; the fragment itself,
     * not its view, is the lifecycle owner.
     */
    private val mCoinViewModel: CoinViewModel by lazy {
        ViewModelProvider(this).get(CoinViewModel::class.java).apply {
            errorStateLiveData.observe(this@TopUpFragment) {
                // The second argument is true only when the error state equals 1; any other state
                // passes false.
                showErrorState(true, it.state == 1, it.msg)
            }
            mCoinSkuList.observe(this@TopUpFragment) { coinSkuListData ->
                this@TopUpFragment.coinSkuList = coinSkuListData
                val skuInfoResponses = coinSkuListData?.skuInfoResponses
                // A null or empty item list never reaches billing: the list is cleared and the
                // empty view and recharge tip are shown directly.
                if (skuInfoResponses.isNullOrEmpty()) {
                    setListData(true, null)
                    showEmptyView()
                    showRechargeTip()
                } else {
                    connectBilling()
                }
            }
        }
    }
    /**
     * One random id per fragment instance, used both as this fragment's listener key in PayManager
     * and as the prefix of every op id, so onRelease can remove everything this fragment
     * registered.
     */
    private val mPayListenerId: String by lazy {
        UUID.randomUUID().toString()
    }
    /**
     * Counter behind nextOpId, so each billing operation from this fragment gets a distinct
     * suffix.
     */
    private val mOpId: AtomicInteger by lazy {
        AtomicInteger()
    }
    /**
     * Property id 1 refreshes the gift balance and id 2 the coin balance; any other id is only
     * logged.
     */
    private val mPropertyObserver = object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
            logDebug("onPropertyChanged -> propertyId($propertyId)")
            when (propertyId) {
                1 -> {
                    CoroutineUtil.execute("updateGiftBalance") {
                        updateGiftBalance()
                    }
                }

                2 -> {
                    CoroutineUtil.execute("updateCoinBalance") {
                        updateCoinBalance()
                    }
                }
            }
        }
    }
    private val mPolicyClickListener = object : OnSingleClickListener() {
        override fun onSingleClick(v: View) {
            AgreementHelper.openWebPage(
                requireContext(),
                getString(R.string.policy_recharge_agreement)
            )
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_top_up
    }

    override fun isLazyLoad(): Boolean {
        return true
    }

    override fun isToolbarEnabled(): Boolean {
        return true
    }

    override fun getPageName(): String {
        return "TopUpFragment"
    }

    /**
     * The balance callback is registered before the first balance reads, so a change that lands
     * after those reads still updates the texts through the callback.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setToolbarTitle(R.string.profile_fragment_top_up)
        registerAccountObserver()
        updateGiftBalance()
        updateCoinBalance()
        // 请求充值项配置
        mCoinViewModel.queryCoinSkuList()
        AccountManager.refreshAccount()
        // 数据统计
        EventManager.logPageShow("recharge_page")
    }

    /**
     * After receiveAutoRecoverSuccessEvent or onPurchaseSuccess clear coinSkuList, this always
     * re-queries the configuration; only a loaded list goes straight to connectBilling.
     */
    override fun loadData() {
        if (coinSkuList == null) {
            mCoinViewModel.queryCoinSkuList()
        } else {
            connectBilling()
        }
    }

    /**
     * The coin adapter is installed before the base setup runs, and the height is set to
     * WRAP_CONTENT afterwards so the list takes the size of its items.
     */
    override fun initRecyclerView() {
        setCoinAdapter(createAdapter())
        super.initRecyclerView()
        recyclerView?.layoutParams?.height = ViewGroup.LayoutParams.WRAP_CONTENT
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveAutoRecoverSuccessEvent(event: AutoRecoverSuccessEvent) {
        logInfo("receiveAutoRecoverSuccessEvent")
        // Nothing is reset while the configuration is still loading; once it is loaded, clearing
        // it makes loadData fetch a fresh list instead of reusing old prices.
        if (coinSkuList != null) {
            coinSkuList = null
            setupRecyclerView()
            resetList()
            loadData()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveRefreshAccountEvent(event: RefreshAccountEvent) {
        logInfo("receiveRefreshAccountEvent")
        // Re-registers against whatever getBalanceObservable returns now; the remove-then-add in
        // registerAccountObserver keeps repeated events from stacking callbacks.
        registerAccountObserver()
        updateGiftBalance()
        updateCoinBalance()
    }

    override fun onBackPressed() {
        logInfo("onBackPressed")
        // When the rating condition holds, leaving the page waits for the rating dialog's
        // callback; otherwise the page is popped at once.
        if (RatingConditionMgr.topUpCondition().isSatisfied()) {
            RatingConditionMgr.topUpCondition().showRatingDialog(requireActivity()) {
                popBackStack()
            }
        } else {
            popBackStack()
        }
    }

    override fun onRelease() {
        super.onRelease()
        // Each removal is keyed by mPayListenerId or by this callback object, so after release
        // PayManager and AccountManager stop calling into this fragment.
        AccountManager.getBalanceObservable()?.removeOnPropertyChangedCallback(mPropertyObserver)
        PayManager.removePendingBillingOpsByListener(mPayListenerId)
        PayManager.removePayListener(mPayListenerId)
        tipView?.run { clearLinkText() }
    }

    private fun connectBilling() {
        // Only the first connect after the fragment is created passes isFirstCall = true, since
        // onConnected clears the flag; a connect that fails leaves the flag set, so the next
        // attempt is still treated as the first.
        PayManager.connect(
            isFirstCall = isFirstConnect,
            opId = nextOpId(),
            payListenerId = mPayListenerId,
            payListener = object : PayListener {
                // The restore menu item only appears once billing is connected, and prices are
                // queried only from here, so the items never get store prices without a
                // connection.
                override fun onConnected() {
                    isFirstConnect = false
                    initToolbarMenuText()
                    querySkuPrices()
                }

                override fun onError(
                    errType: BillingError,
                    errCode: Int,
                    errMsg: String?
                ) {
                    logError("onError -> $errCode")
                    // On a failed connection the list is still shown with no store details; taps
                    // then hit the isBillingConnected check in launchPurchase. Other error types
                    // are only logged, apart from a user-cancelled purchase, which shows a toast.
                    if (errType == BillingError.CONNECT_FAILED) {
                        updateSkuDetails(null)
                    } else if (errType == BillingError.PURCHASE_FAILED &&
                        errCode == BillingClient.BillingResponseCode.USER_CANCELED
                    ) {
                        showToast(R.string.common_user_canceled)
                    }
                }

                override fun onExchangeFailed(gpSkuId: String, errMsg: String?) {
                }

                override fun onPurchaseSuccess(
                    orderId: String,
                    gpSkuId: String,
                    currencyCode: String,
                    price: String
                ) {
                    // The event must be logged before coinSkuList is cleared, because
                    // logRechargeEvent looks the item up in that list; clearing it first would
                    // drop the event.
                    logRechargeEvent(gpSkuId, currencyCode, price)
                    coinSkuList = null
                    setupRecyclerView()
                    resetList()
                    loadData()
                    showToast(R.string.top_up_fragment_recharge_success)
                    showLoginWindowIfNeeded()
                    RatingConditionMgr.topUpCondition().onRechargeSuccess()
                }

                override fun onDetailsLoaded(details: List<Any>?) {
                    updateSkuDetails(details)
                }
            }
        )
    }

    /**
     * For a signed-out user the dialog appears at most once per formatted date: the flag for today
     * is cleared before the dialog shows, so later purchases on the same day skip it.
     */
    private fun showLoginWindowIfNeeded() {
        if (!AccountManager.isSignedIn()) {
            val todayStr = TimeUtil.formatDate(Date())
            val showLogin = PersistentCacheManager.shouldShowLoginWindow(todayStr)
            if (showLogin) {
                PersistentCacheManager.setShowLoginWindow(todayStr, false)
                LoginDialog(requireContext()).apply {
                    setScene("topup")
                    show()
                }
                EventManager.logEvent(
                    "login_windows_show",
                    Bundle().apply {
                        putString("scene", "topup")
                    }
                )
            }
        }
    }

    /**
     * getAndIncrement returns the old value, so ids run "<uuid>_0", "<uuid>_1" and so on.
     */
    private fun nextOpId(): String = "${mPayListenerId}_${mOpId.getAndIncrement()}"

    private fun initToolbarMenuText() {
        setToolbarMenuText(R.string.top_up_fragment_restore, ::onRestoreClick)
    }

    private fun updateCoinBalance() {
        binding.coinBalanceText.text = AccountManager.getCoins().toString()
    }

    private fun updateGiftBalance() {
        binding.giftBalanceText.text = AccountManager.getBonus().toString()
    }

    private fun createAdapter(): CoinSkuAdapter {
        return CoinSkuAdapter().apply {
            setOnItemClickListener(object : BaseAdapter.OnItemClickListener<CoinSku> {
                override fun onItemClick(view: View, item: CoinSku, position: Int) {
                    launchPurchase(item)
                }
            })
        }
    }

    private fun launchPurchase(sku: CoinSku) {
        // The checks run in order: no billing connection, then no store details for the item; only
        // an item passing both starts the flow.
        if (!PayManager.isBillingConnected) {
            showToast(R.string.common_google_pay_not_support)
        } else if (sku.skuDetails == null) {
            logError("launchBillingFlow failed -> skuDetails is null")
            showToast(R.string.common_unknown_exception)
        } else {
            // The product type is set to "inapp" before every launch, matching the type used in
            // querySkuPrices.
            PayManager.productType = "inapp"
            // Without a base activity the method returns quietly, and no click event is logged.
            val activity = getBaseActivity() ?: return
            EventManager.logCoinSkuClick("recharge_page", sku)
            PayManager.launchBillingFlow(
                activity,
                coinSku = sku,
                launchBillingFlowOpId = nextOpId()
            )
        }
    }

    /**
     * Accepts both ProductDetails and SkuDetails elements and ignores any other type, matching
     * each to items by store id. With a null list no prices change, but the list, empty view and
     * tip are still shown.
     */
    private fun updateSkuDetails(skuDetailsList: List<Any>?) {
        val coinSkuInfoList = coinSkuList?.skuInfoResponses
        skuDetailsList?.forEach { skuDetails ->
            if (skuDetails is ProductDetails) {
                coinSkuInfoList?.forEach { coinSkuInfo ->
                    if (skuDetails.productId == coinSkuInfo.gpSkuId) {
                        coinSkuInfo.skuDetails = skuDetails
                        // 更新sku的priceText
                        if (coinSkuInfo.skuType == 8) {
                            // The first dollar sign is literal, so an activityPrice of 4.99
                            // becomes "$4.99"; these server prices stay unless the store check
                            // below yields text.
                            coinSkuInfo.priceText = "$${coinSkuInfo.activityPrice}"
                            coinSkuInfo.originPriceText = "$${coinSkuInfo.originalPrice}"
                            // 优惠信息检测
                            skuDetails.oneTimePurchaseOfferDetails?.run {
                                // A non-empty result means the store price is shown as the current
                                // price with the returned text as the original price; an empty
                                // result keeps the server prices.
                                val tryOriginalPrice = PayManager.tryGetOriginalPrice(
                                    priceAmountMicros, coinSkuInfo.disRate, formattedPrice
                                )
                                if (tryOriginalPrice.isNotEmpty()) {
                                    coinSkuInfo.priceText = formattedPrice
                                    coinSkuInfo.originPriceText = tryOriginalPrice
                                }
                            }
                        } else {
                            // Without one-time offer details the price text becomes an empty
                            // string.
                            coinSkuInfo.priceText =
                                skuDetails.oneTimePurchaseOfferDetails?.formattedPrice ?: ""
                        }
                    }
                }
            } else if (skuDetails is SkuDetails) {
                coinSkuInfoList?.forEach { coinSkuInfo ->
                    if (skuDetails.sku == coinSkuInfo.gpSkuId) {
                        coinSkuInfo.skuDetails = skuDetails
                        // 更新sku的priceText
                        if (coinSkuInfo.skuType == 8) {
                            coinSkuInfo.priceText = "$${coinSkuInfo.activityPrice}"
                            coinSkuInfo.originPriceText = "$${coinSkuInfo.originalPrice}"
                            // 优惠信息检测
                            val tryOriginalPrice = PayManager.tryGetOriginalPrice(
                                skuDetails.priceAmountMicros, coinSkuInfo.disRate, skuDetails.price
                            )
                            if (tryOriginalPrice.isNotEmpty()) {
                                coinSkuInfo.priceText = skuDetails.price
                                coinSkuInfo.originPriceText = tryOriginalPrice
                            }
                        } else {
                            coinSkuInfo.priceText = skuDetails.price
                        }
                    }
                }
            }
        }
        // These three calls run for every input, including null and lists with no matching items.
        setListData(true, coinSkuInfoList)
        showEmptyView()
        showRechargeTip()
    }

    private fun dismissLoading() {
        // Does nothing when no dialog is showing, so it can be called from any path.
        loadingDialog?.cancel()
        loadingDialog = null
    }

    private fun onRestoreClick(@Suppress("UNUSED_PARAMETER") view: View) {
        EventManager.logEvent("restore_click")
        // 调用查看是否有未结束的订单
        showLoadingDialog()
        // A null or empty result ends the restore with result "0" and a toast; otherwise
        // recoverCoinPurchases runs and closes the loading dialog through its callback.
        PayManager.queryNotAcknowledgedOrder("inapp") { list ->
            if (list.isNullOrEmpty()) {
                dismissLoading()
                EventManager.logEvent(
                    "restore_result",
                    Bundle().apply {
                        putString("type", "manual")
                        putString("result", "0")
                    }
                )
                showToast(R.string.top_up_fragment_not_find_lost_order_tip)
            } else {
                PayManager.recoverCoinPurchases(
                    recoverType = 30, purchases = list, function = { dismissLoading() }
                )
            }
        }
    }

    // ----------------上报【充值页】数据统计埋点begin----------------
    private fun logRechargeEvent(productId: String, currencyCode: String, price: String) {
        // Uses the first item whose store id matches; with no match or no loaded list, no purchase
        // event is sent.
        coinSkuList?.skuInfoResponses?.firstOrNull {
            it.gpSkuId == productId
        }?.run {
            EventManager.logPurchaseSuccess(
                "recharge_page",
                this,
                currencyCode,
                price
            )
        }
    }
    // ----------------上报【充值页】数据统计埋点end----------------

    // 显示loading框
    private fun showLoadingDialog() {
        // Any earlier dialog is closed first so only one is referenced, and it cannot be cancelled
        // by the user, so it stays until dismissLoading runs.
        dismissLoading()
        loadingDialog = LoadingDialog(requireContext()).apply {
            setCancelable(false)
            show()
        }
    }

    private fun registerAccountObserver() {
        // With a null observable nothing is registered; remove-then-add means calling this again
        // never adds a second copy of the callback.
        AccountManager.getBalanceObservable()?.apply {
            removeOnPropertyChangedCallback(mPropertyObserver)
            addOnPropertyChangedCallback(mPropertyObserver)
        }
    }

    private fun querySkuPrices() {
        val productTypeList = mutableListOf<ProductQuery>()
        val inAppList = arrayListOf<String>().apply {
            // For items with ids A and B this builds one query ProductQuery("inapp", [A, B]); with
            // no items an empty query list is passed to PayManager.
            coinSkuList?.skuInfoResponses?.forEach {
                add(it.gpSkuId)
            }
        }
        if (inAppList.isNotEmpty()) {
            productTypeList.add(ProductQuery("inapp", inAppList))
        }
        logInfo("queryPriceFromGoogle -> supportOneTimePurchase(${PayManager.isBillingConnected})")
        PayManager.querySkuDetails(nextOpId(), productTypeList)
    }

    private fun setupRecyclerView() {
        // Pins the list height at its current measured size (0 with no view) before swapping in a
        // new adapter, replacing the WRAP_CONTENT set in initRecyclerView.
        recyclerView?.layoutParams?.height = recyclerView?.height ?: 0
        setCoinAdapter(createAdapter())
        recyclerView?.adapter = coinAdapter
    }

    private fun showEmptyView() {
        // The stub inflates only on the first call; later calls just make the inflated root
        // visible.
        if (binding.emptyViewStub.isInflated) {
            binding.emptyViewStub.root?.visibility = View.VISIBLE
        } else {
            binding.emptyViewStub.viewStub?.inflate()
        }
    }

    private fun showRechargeTip() {
        tipView?.run {
            visibility = View.VISIBLE
        } ?: kotlin.run {
            // The agreement phrase is inserted into the tip text and passed again as the keyword
            // that setLinkText makes clickable, so the link opens the recharge agreement through
            // mPolicyClickListener.
            tipView = (binding.rechargeTipStub.viewStub?.inflate() as? BaseTextView)?.apply {
                val text = getString(
                    R.string.top_up_fragment_recharge_tip,
                    getString(R.string.top_up_fragment_recharge_agreement)
                )
                val protocol = getString(R.string.top_up_fragment_recharge_agreement)
                val keywords = arrayOf(protocol)
                setLinkText(
                    text,
                    keywords,
                    ContextCompat.getColor(
                        requireContext(),
                        android.R.color.white
                    ),
                    ResourceColorUtil.getColor(R.color.colorPrimary),
                    clickListeners = listOf(mPolicyClickListener)
                )
            }
        }
    }
}
