/*
 * Shows a bottom sheet that offers ways to unlock one episode: buying a coin package through
 * Google Play billing or watching a rewarded ad. On view creation it asks EpisodeViewModel for the
 * unlock methods, and once they arrive loadData connects billing, queries the coin package price
 * and fills the list. A purchase success, or an auto-recover event after the first load, resets
 * methods to null and runs the load again; an EpisodeUnlockedEvent for this episode closes the
 * sheet. On dismiss its flags decide whether the listener gets an expansion offer or a
 * ShowEpisodeListEvent is posted. release undoes the balance callback and the pay registrations
 * keyed by payListenerId.
 */
package com.cyrira.androidplayer.ui.fragment.pay

import android.os.Bundle
import android.content.DialogInterface
import android.content.res.Configuration
import android.view.View
import androidx.core.content.ContextCompat
import androidx.databinding.Observable
import androidx.lifecycle.ViewModelProvider
import billing.ProductQuery
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.SkuDetails
import com.solrinix.aar.billing.BillingError
import com.cyrira.androidplayer.adapter.base.BaseAdapter
import com.cyrira.androidplayer.adapter.pay.UnlockEpisodeMethodsAdapter
import com.cyrira.androidplayer.bean.ad.AdScene
import com.cyrira.androidplayer.bean.event.AutoRecoverSuccessEvent
import com.cyrira.androidplayer.bean.event.EpisodeUnlockedEvent
import com.cyrira.androidplayer.bean.event.RefreshAccountEvent
import com.cyrira.androidplayer.bean.event.ShowEpisodeListEvent
import com.cyrira.androidplayer.bean.pay.CoinSku
import com.cyrira.androidplayer.bean.shorts.BaseEpisode
import com.cyrira.androidplayer.bean.shorts.UnlockEpisodeAdMethod
import com.cyrira.androidplayer.bean.shorts.UnlockEpisodeMethod
import com.cyrira.androidplayer.cache.PersistentCacheManager
import com.cyrira.androidplayer.databinding.DialogFragmentUnlockEpisodeBinding
import com.cyrira.androidplayer.manager.account.AccountManager
import com.cyrira.androidplayer.manager.ad.AdManager
import com.cyrira.androidplayer.manager.event.EventManager
import com.cyrira.androidplayer.manager.pay.PayManager
import com.cyrira.androidplayer.ui.fragment.base.BottomSheetListFragment
import com.cyrira.androidplayer.ui.view.base.BaseTextView
import com.cyrira.androidplayer.utils.TimeUtil
import com.cyrira.androidplayer.viewmodel.shorts.EpisodeViewModel
import helper.AgreementHelper
import live.shorttv.apps.R
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import androidx.core.view.updateLayoutParams
import com.cyrira.androidplayer.utils.CoroutineUtil
import extensions.DensityUtils
import listener.PayListener
import listeners.OnSingleClickListener
import tracker.PageTracker
import util.ResourceColorUtil
import utils.clearLinkText
import utils.setLinkText
import java.util.Date
import java.util.concurrent.atomic.AtomicInteger

class UnlockEpisodeDialogFragment : BottomSheetListFragment<UnlockEpisodeMethod, DialogFragmentUnlockEpisodeBinding> {
    companion object {
        /**
         * Used as the ad placement for the rewarded ad, as the placement in every logged event and
         * as the status key for the auto-unlock view.
         */
        private const val AD_PLACEMENT_ACTIVE = "ads_coins"
    }

    /**
     * The ID is unique per instance and has no `_`, since PayManager finds the listener by the
     * text before the first `_` of an op id. It registers this dialog's pay listener and pending
     * billing ops, and release removes them by the same ID.
     */
    private val payListenerId: String by lazy {
        "UnlockEpisodeDialogFragment${System.currentTimeMillis()}"
    }
    /**
     * Counter that nextBillingOpId appends after the `_`, starting at 0, so each billing op of
     * this dialog gets its own id.
     */
    private val opIdGenerator: AtomicInteger by lazy {
        AtomicInteger()
    }
    /**
     * Scoped to this fragment, so each dialog gets its own instance. It supplies the unlock
     * methods and the expansion sku, and performs the coin and ad unlocks.
     */
    private val episodeViewModel: EpisodeViewModel by lazy {
        ViewModelProvider(this)[EpisodeViewModel::class.java]
    }

    /**
     * Cleared for invalid arguments, for a coin store click and for an unlocked episode; onDismiss
     * posts ShowEpisodeListEvent only while it is true and no expansion offer is due.
     */
    private var showEpisodeListWhenDismissed: Boolean = true
    /**
     * Set by the coin store click; once true, enableShowSkuExpansionDialog returns false.
     */
    private var showCoinStore: Boolean = false
    /**
     * Set from EpisodeUnlockedEvent and passed on to onShowSkuExpansion.
     */
    private var skipAutoUnlock: Boolean = false
    /**
     * Passed as the first argument to PayManager.connect; the first onConnected turns it false for
     * every later connect from a reload.
     */
    private var needConnect: Boolean = true
    /**
     * Set on purchase success; after that the expansion offer is no longer shown on dismiss.
     */
    private var rechargeSucceeded: Boolean = false
    private var pendingRecharge: Boolean = false

    private var listener: Listener? = null
    private var episode: BaseEpisode? = null
    private var episodeIndex: Int = 0
    /**
     * Null means the methods are not loaded yet, so loadData queries them; non-null sends loadData
     * to billing. It is mutable because handleSkuDetails may remove the coin items.
     */
    private var methods: MutableList<UnlockEpisodeMethod>? = null
    /**
     * Comes from expansionSkuLiveData and is unrelated to the coin item inside methods;
     * enableShowSkuExpansionDialog requires it to be non-null.
     */
    private var coinSku: CoinSku? = null
    /**
     * Inflated once from the view stub and kept, so later calls only make it visible again.
     */
    private var rechargeTipView: BaseTextView? = null

    /**
     * Built through this constructor, episode and listener stay null, so onViewCreated dismisses
     * at once.
     */
    constructor()

    constructor(episode: BaseEpisode, index: Int, listener: Listener) {
        this.episode = episode
        this.episodeIndex = index
        this.listener = listener
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (episode == null || listener == null) {
            logError("dismiss for invalid arguments -> " +
                    "mEpisode($episode) mListener($listener)")
            // Cleared so that the dismiss below does not post ShowEpisodeListEvent for a missing
            // episode.
            showEpisodeListWhenDismissed = false
            dismiss()
        } else {
            observeAccount()
            refreshPrice()
            refreshCoins()
            refreshBonus()
            bindCoinStoreClick()
            // Each emission replaces methods with a mutable copy; because methods is then
            // non-null, loadData goes on to connectBilling.
            episodeViewModel.unlockEpisodeMethodsLiveData.observe(viewLifecycleOwner) {
                methods = it.toMutableList()
                loadData()
            }
            episodeViewModel.expansionSkuLiveData.observe(viewLifecycleOwner) { coinSku = it }
            // The first call runs while methods is null, so it only starts
            // queryUnlockEpisodeMethods. The observer above is registered first and receives the
            // result.
            loadData()
            // Preloaded so that the ad-unlock item can show a rewarded ad without waiting.
            AdManager.preload(AdScene.REWARD)
            AccountManager.refreshAccount()
            EventManager.logPageShow(AD_PLACEMENT_ACTIVE, episode)
            // 这里统一埋点
            EventManager.buildEpisodeParams(episode).apply {
                putString("ad_placement", AD_PLACEMENT_ACTIVE)
                putString("type", "1")
            }.let {
                EventManager.logEvent("ad_placement_show", it)
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Read after super.onDismiss, with the flags as set by whatever caused the dismissal.
        val showSkuExpansion = enableShowSkuExpansionDialog()
        logInfo("onDismiss -> showCoinStore(${showCoinStore}) " +
                "enableShowSkuExpansionDialog(${showSkuExpansion}) " +
                "mShowEpisodeListWhenDismissed($showEpisodeListWhenDismissed)")
        if (showSkuExpansion) {
            // coinSku is non-null here, because enableShowSkuExpansionDialog returns true only
            // when it is set.
            listener?.onShowSkuExpansion(coinSku!!, skipAutoUnlock)
        } else if (showEpisodeListWhenDismissed) {
            episode?.also {
                EventBus.getDefault().post(ShowEpisodeListEvent(it.shortPlayId))
            }
        }
        // Called on every dismissal, whichever branch above ran.
        listener?.onDismiss()
    }

    override fun onResume() {
        super.onResume()
        PageTracker.current().onResume()
    }

    override fun release() {
        super.release()
        // After this, the null-checked listener calls in onDismiss and the coin store click do
        // nothing.
        listener = null
        AccountManager.getBalanceObservable()
            ?.removeOnPropertyChangedCallback(propertyChangedCallback)
        // Pending ops are removed before the listener itself, both by the same payListenerId.
        PayManager.removePendingBillingOpsByListener(payListenerId)
        PayManager.removePayListener(payListenerId)
        rechargeTipView?.also { it.clearLinkText() }
    }

    /**
     * Loads in two steps. With methods null, it queries the view model, whose observer calls back
     * here. With methods set, it connects billing for prices.
     */
    override fun loadData() {
        if (methods == null) {
            episode?.also {
                episodeViewModel.queryUnlockEpisodeMethods(episodeIndex, it.shortPlayId)
            }
        } else {
            connectBilling()
        }
    }

    /**
     * Gives payListenerId followed by _0, _1 and so on, one per connect, query or purchase.
     */
    private fun nextBillingOpId(): String {
        return "${payListenerId}_${opIdGenerator.getAndIncrement()}"
    }

    private fun connectBilling () {
        PayManager.connect(
            needConnect,
            nextBillingOpId(),
            payListenerId,
            object : PayListener {
                override fun onConnected() {
                    // Later connects from a reload pass false. The price query follows only after
                    // a connection.
                    needConnect = false
                    queryPriceFromGoogle()
                }

                override fun onError(errType: BillingError, errCode: Int, errMsg: String?) {
                    logError("onError -> $errCode")
                    // A failed connect still builds the list: handleSkuDetails(null) then drops
                    // the coin items when none carry a CoinSku, so the ad method can remain.
                    if (errType == BillingError.CONNECT_FAILED) {
                        handleSkuDetails(null)
                    } else if (errType == BillingError.PURCHASE_FAILED && errCode == BillingClient.BillingResponseCode.USER_CANCELED) {
                        showToast(R.string.common_user_canceled)
                    }
                }

                override fun onPurchaseSuccess(orderId: String, gpSkuId: String, currencyCode: String, price: String) {
                    rechargeSucceeded = true
                    // This must run before methods is reset below, because reportCoinPurchase
                    // reads the coin item from methods and returns early when it finds none.
                    reportCoinPurchase(currencyCode, price)

                    // 重新获取单集解锁方式
                    methods = null
                    // Empties the list at once so that the old methods do not show while loadData
                    // queries fresh ones.
                    clearData()
                    notifyDataChanged()
                    loadData()

                    showToast(R.string.top_up_fragment_recharge_success)
                    episode?.also {
                        // Unlocks with the auto-unlock view's current flag, then refreshes that
                        // view's status.
                        episodeViewModel.unlockEpisodeByCoin(
                            requireContext(),
                            false,
                            binding.autoUnlockEpisodeView.mAutoUnlockEpisode,
                            true,
                            it
                        )
                        binding.autoUnlockEpisodeView.refreshStatus()
                    }
                    PageTracker.current().onRechargeSuccess()
                }

                override fun onExchangeFailed(gpSkuId: String, errMsg: String?) {
                }

                // Billing delivers the price results from querySkuDetails here.
                override fun onDetailsLoaded(details: List<Any>?) {
                    handleSkuDetails(details)
                }
            }
        )
    }

    private fun observeAccount() {
        // Removing before adding keeps a single registration when receiveRefreshAccountEvent calls
        // this again.
        AccountManager.getBalanceObservable()?.run {
            removeOnPropertyChangedCallback(propertyChangedCallback)
            addOnPropertyChangedCallback(propertyChangedCallback)
        }
    }

    private fun queryPriceFromGoogle() {
        val skuQueryList = mutableListOf<ProductQuery>()
        val gpSkuIdList = mutableListOf<String>()
        // Collects the gpSkuId of every type-1 item whose extra is a CoinSku into one "inapp"
        // query. With none, an empty query list is sent.
        methods?.forEach {
            if (it.type == 1) {
                (it.extra as? CoinSku)?.also { sku ->
                    gpSkuIdList.add(sku.gpSkuId)
                }
            }
        }
        if (gpSkuIdList.isNotEmpty()) {
            skuQueryList.add(ProductQuery("inapp", gpSkuIdList))
        }
        val supportOneTimePurchase = PayManager.isBillingConnected
        logInfo("queryPriceFromGoogle -> supportOneTimePurchase($supportOneTimePurchase)")
        // Results come back through onDetailsLoaded and handleSkuDetails.
        PayManager.querySkuDetails(nextBillingOpId(), skuQueryList)
    }

    private fun handleSkuDetails(skuDetailsList: List<Any>?) {
        // Only the first type-1 item is priced, and only the first detail is used. A
        // ProductDetails with no one-time offer sets priceText to "". A null or empty list leaves
        // skuDetails as it was, so purchaseCoinSku can still report it missing.
        val coinSku = methods?.firstOrNull {
            it.type == 1
        }?.extra as? CoinSku
        skuDetailsList?.also {
            if (it.isNotEmpty()) {
                coinSku?.skuDetails = it[0]
                if (it[0] is ProductDetails) {
                    coinSku?.priceText = (it[0] as ProductDetails).oneTimePurchaseOfferDetails?.formattedPrice ?: ""
                } else if (it[0] is SkuDetails) {
                    coinSku?.priceText = (it[0] as SkuDetails).price
                }
            }
        }
        if (coinSku != null) {
            methods?.firstOrNull {
                it.type == 1
            }?.extra = coinSku
        } else {
            // 过滤掉 skuDetails 不存在的 item
            methods?.removeAll {
                it.type == 1
            }
        }
        // The list is shown first; the tip, the auto-unlock status and the height adjustment
        // follow in that order.
        updateList(true, methods)
        showRechargeTip()
        binding.autoUnlockEpisodeView.updateStatus(AD_PLACEMENT_ACTIVE)
        adjustRootLayout()
    }

    private fun reportCoinPurchase (currency: String, price: String) {
        val coinSku = methods?.firstOrNull {
            it.type == 1
        }?.extra as? CoinSku ?: return
        EventManager.logPurchaseSuccess(
            AD_PLACEMENT_ACTIVE,
            coinSku,
            currency,
            price,
            episode
        )
    }

    private fun purchaseCoinSku (sku: CoinSku) {
        // The checks run in order: no billing connection, then missing skuDetails, then a missing
        // activity. Each ends the call without launching.
        if (!PayManager.isBillingConnected) {
            showToast(R.string.common_google_pay_not_support)
        } else {
            if (sku.skuDetails == null) {
                logError("launchBillingFlow failed -> skuDetails is null")
                showToast(R.string.common_unknown_exception)
                return
            }
            // Sets the product type before the flow launches.
            PayManager.productType = "inapp"
            val act = getBaseActivity() ?: return
            EventManager.logCoinSkuClick(AD_PLACEMENT_ACTIVE, sku, episode)
            PayManager.launchBillingFlow(
                act,
                coinSku = sku,
                launchBillingFlowOpId = nextBillingOpId()
            )
        }
    }

    private fun adjustRootLayout () {
        // -1 marks "leave the height alone". Portrait sets 268dp; other orientations keep the
        // layout's own height.
        var height = -1
        if (currentOrientation() == Configuration.ORIENTATION_PORTRAIT) {
            height = DensityUtils.dpToInt(268f)
        }
        if (height != -1) {
            binding.rootLayout.updateLayoutParams { this.height = height }
        }
    }

    private fun refreshPrice () {
        // A missing episode or price shows 0 coins.
        val price = episode?.price ?: 0
        binding.priceValueTv.text = getString(R.string.common_coins, price.toString())
    }

    private fun refreshCoins () {
        binding.coinsValueTv.text = getString(R.string.common_coins, AccountManager.getCoins().toString())
    }

    private fun refreshBonus() {
        binding.bonusValueTv.text = getString(R.string.common_bonus, AccountManager.getBonus().toString())
    }

    private fun showRechargeTip () {
        var tipView = rechargeTipView
        if (tipView == null) {
            // The stub inflates only once; once its viewStub is gone, the result is null and
            // rechargeTipView stays null.
            tipView = binding.rechargeTipViewstub.viewStub?.inflate() as? BaseTextView
            tipView?.also { tv ->
                val fullText = getString(
                    R.string.top_up_fragment_recharge_tip,
                    getString(R.string.top_up_fragment_recharge_agreement)
                )
                // The agreement phrase is inserted into the tip text and also becomes its
                // clickable link, handled by agreementClickListener.
                val linkText = getString(R.string.top_up_fragment_recharge_agreement)
                tv.setLinkText(
                    fullText,
                    arrayOf(linkText),
                    ContextCompat.getColor(requireContext(), android.R.color.white),
                    ResourceColorUtil.getColor(R.color.colorPrimary),
                    clickListeners = listOf(agreementClickListener)
                )
            }
            rechargeTipView = tipView
        } else {
            tipView.visibility = View.VISIBLE
        }
    }

    override fun initRecyclerView() {
        val adapter = UnlockEpisodeMethodsAdapter()
        adapter.setOnItemClickListener(object : BaseAdapter.OnItemClickListener<UnlockEpisodeMethod> {
            override fun onItemClick(view: View, bean: UnlockEpisodeMethod, position: Int) {
                // type 1: unlock with a coin package, type 2: unlock by watching an ad
                when (bean.type) {
                    1 -> {
                        (bean.extra as? CoinSku)?.also { sku ->
                            purchaseCoinSku(sku)
                        }
                    }

                    2 -> {
                        (bean.extra as UnlockEpisodeAdMethod).also { method ->
                            if (method.canWatchAdNum > 0) {
                                Bundle().apply {
                                    putString("ad_active", AD_PLACEMENT_ACTIVE)
                                    putString("type", "1")
                                }.let {
                                    EventManager.logEvent("watch_ad_click", it)
                                }
                                // The lambda given here calls unlockEpisodeByAd for this episode
                                // with the auto-unlock flag.
                                AdManager.showRewardedAd(
                                    activity,
                                    AD_PLACEMENT_ACTIVE,
                                    episode
                                ) {
                                    episode?.also { ep ->
                                        episodeViewModel.unlockEpisodeByAd(requireContext(), false, binding.autoUnlockEpisodeView.mAutoUnlockEpisode, ep)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        })
        setAdapter(adapter)

        super.initRecyclerView()
    }

    private fun bindCoinStoreClick() {
        binding.coinStoreClickView.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View) {
                // Read before setShowCoinStore(true), because that flag would force the result to
                // false.
                val showSkuExpansion = enableShowSkuExpansionDialog()
                setShowEpisodeListWhenDismissed(false)
                setShowCoinStore(true)
                // With showCoinStore set and the episode list flag cleared, onDismiss sends
                // neither the expansion offer nor ShowEpisodeListEvent; the listener call below
                // decides instead.
                dismiss()
                // True only if a type-2 item has canWatchAdNum above 0; for example 3 gives true,
                // and a missing item or 0 gives false.
                val canWatchAd = (methods?.firstOrNull {
                    it.type == 2
                }?.extra as? UnlockEpisodeAdMethod)?.canWatchAdNum?.run {
                    this > 0
                } ?: false
                listener?.onUnlockEpisodeClick(canWatchAd, showSkuExpansion, coinSku)
            }
        })
    }

    /**
     * Returns false when PersistentCacheManager reports the expansion already shown today. It also
     * returns false after a recharge, when the coin store was chosen, when coinSku is null, or
     * while a recharge is pending.
     */
    fun enableShowSkuExpansionDialog(): Boolean {
        val shown = PersistentCacheManager.isSkuExpansionShownOn(
            TimeUtil.formatDate(Date())
        )
        if (shown) {
            return false
        }
        return !(rechargeSucceeded
                || showCoinStore
                || coinSku == null
                || pendingRecharge)
    }

    /**
     * Registered on AccountManager's balance observable by observeAccount and removed in release;
     * other property ids are ignored.
     */
    private val propertyChangedCallback = object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
            logDebug("onPropertyChanged -> propertyId($propertyId)")
            // property 1: bonus, property 2: coins
            when (propertyId) {
                1 -> {
                    CoroutineUtil.execute("refreshBonus") {
                        refreshBonus()
                    }
                }
                2 -> {
                    CoroutineUtil.execute("refreshCoins") {
                        refreshCoins()
                    }
                }
            }
        }
    }

    /**
     * Opens the recharge agreement page when the link in the recharge tip is tapped.
     */
    private val agreementClickListener = object : OnSingleClickListener() {
        override fun onSingleClick(v: View) {
            AgreementHelper.openWebPage(
                requireContext(),
                getString(R.string.policy_recharge_agreement)
            )
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveEpisodeUnlockedEvent(event: EpisodeUnlockedEvent) {
        logInfo("receive EpisodeUnlockedEvent -> $event")
        // Events for other episodes are ignored.
        if (episode?.id == event.episodeId) {
            showEpisodeListWhenDismissed = false
            // False only for a coin unlock without a recharge. A coin unlock after a recharge
            // gives true, and so does a non-coin unlock.
            skipAutoUnlock = !(event.unlockByCoins && !event.recharged)
            dismiss()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveAutoRecoverSuccessEvent(event: AutoRecoverSuccessEvent) {
        logInfo("receiveAutoRecoverSuccessEvent")
        // While methods is still null, a query is already running, so nothing is reset.
        if (methods != null) {
            // 已执行 loadData
            methods = null
            clearData()
            notifyDataChanged()
            // 重新获取单集解锁方式
            loadData()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveRefreshAccountEvent(event: RefreshAccountEvent) {
        logInfo("receiveRefreshAccountEvent")
        // Registers again on whatever observable AccountManager returns now, then redraws the
        // balances.
        observeAccount()
        refreshCoins()
        refreshBonus()
    }

    /**
     * Public setter; the coin store click uses it before dismissing.
     */
    fun setShowEpisodeListWhenDismissed(value: Boolean) {
        this.showEpisodeListWhenDismissed = value
    }

    fun setShowCoinStore(value: Boolean) {
        this.showCoinStore = value
    }

    /**
     * No dimming behind the sheet.
     */
    override fun getDimAmount(): Float {
        return 0f
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_fragment_unlock_episode
    }

    override fun useEventBus(): Boolean {
        return true
    }

    override fun getLogTag(): String {
        return "UnlockEpisodeDialogFragment"
    }

    /**
     * onShowSkuExpansion and onDismiss are called from onDismiss, and onUnlockEpisodeClick from
     * the coin store click.
     */
    interface Listener {
        fun onShowSkuExpansion(sku: CoinSku, skipAutoUnlock: Boolean)
        fun onUnlockEpisodeClick(canWatchAd: Boolean, enableExpansion: Boolean, sku: CoinSku?)
        fun onDismiss()
    }
}
