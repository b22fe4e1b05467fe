/*
 * Shows a bottom-sheet coin store for one episode and drives Google Play billing through
 * PayManager. Once CoinViewModel delivers the sku list, loadData connects billing. After the
 * connection, queryPrices requests product details, and bindSkuInfo merges the returned prices
 * into the CoinSku objects, then splits them into one featured view in the container and a
 * horizontal list. Item or container clicks start a purchase; a successful purchase clears the
 * list, reloads everything from the start and unlocks the episode with coins. The dialog can close
 * through the close button, a rewarded ad, an unlock event or plain dismissal, and the flags for
 * these decide whether the listener also gets onCancelled.
 */
package com.cyrira.androidplayer.ui.fragment.pay

import android.content.DialogInterface
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.SkuDetails
import com.solrinix.aar.billing.BillingError
import com.cyrira.androidplayer.adapter.base.BaseAdapter
import com.cyrira.androidplayer.adapter.pay.CoinSkuAdapter2
import com.cyrira.androidplayer.bean.ad.AdScene
import com.cyrira.androidplayer.bean.event.AutoRecoverSuccessEvent
import com.cyrira.androidplayer.bean.event.EpisodeUnlockedEvent
import com.cyrira.androidplayer.bean.pay.CoinSku
import com.cyrira.androidplayer.bean.pay.CoinSkuList
import com.cyrira.androidplayer.bean.shorts.BaseEpisode
import com.cyrira.androidplayer.databinding.DialogFragmentCoinStoreBinding
import com.cyrira.androidplayer.manager.account.AccountManager
import com.cyrira.androidplayer.manager.ad.AdManager
import com.cyrira.androidplayer.manager.event.EventManager
import com.cyrira.androidplayer.manager.pay.PayManager
import com.cyrira.androidplayer.ui.fragment.base.BottomSheetListFragment
import com.cyrira.androidplayer.ui.view.base.BaseTextView
import com.cyrira.androidplayer.ui.view.pay.BaseCoinSkuView
import com.cyrira.androidplayer.ui.view.pay.CoinSkuView3
import com.cyrira.androidplayer.ui.view.pay.MainCoinSkuView
import com.cyrira.androidplayer.utils.DeviceUtil
import com.cyrira.androidplayer.viewmodel.profile.CoinViewModel
import com.cyrira.androidplayer.viewmodel.shorts.EpisodeViewModel
import java.util.UUID
import java.util.concurrent.atomic.AtomicInteger
import live.shorttv.apps.R
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import billing.ProductQuery
import listener.PayListener
import listeners.OnSingleClickListener
import helper.AgreementHelper
import extensions.DensityUtils
import util.ResourceColorUtil
import utils.clearLinkText
import utils.setLinkText

class CoinStoreDialogFragment() : BottomSheetListFragment<CoinSku, DialogFragmentCoinStoreBinding>() {

    /**
     * Only this constructor fills episode and listener; an instance built with the no-arg
     * constructor reaches onViewCreated with them null and dismisses itself at once.
     */
    constructor(
        episode: BaseEpisode,
        showAdUnlock: Boolean,
        allowAutoDismiss: Boolean,
        listener: CoinStoreListener
    ) : this() {
        this.episode = episode
        this.showAdUnlock = showAdUnlock
        this.allowAutoDismiss = allowAutoDismiss
        this.listener = listener
    }

    /**
     * onClosed fires only from the close button, onCancelled only from onDismiss when
     * canAutoDismiss holds, and onDismiss on every dismissal.
     */
    interface CoinStoreListener {
        fun onClosed()
        fun onCancelled()
        fun onDismiss()
    }

    private var episode: BaseEpisode? = null
    private var showAdUnlock: Boolean = false
    private var allowAutoDismiss: Boolean = false
    private var listener: CoinStoreListener? = null

    /**
     * Holds the server sku list; bindSkuInfo removes the featured sku from its skuInfoResponses,
     * so after binding it holds only the skus shown in the horizontal list.
     */
    private var coinSkuList: CoinSkuList? = null
    private var selectedSku: CoinSku? = null

    private var rechargeTipView: BaseTextView? = null
    /**
     * These three flags record why the dialog closed; if any is set, canAutoDismiss is false and
     * onCancelled is skipped.
     */
    private var closedByUser: Boolean = false
    private var purchased: Boolean = false
    private var autoDismissed: Boolean = false

    /**
     * Passed to PayManager.connect; it stays true until the first onConnected, so reconnections
     * after a purchase or recovery pass false.
     */
    private var autoQuery: Boolean = true

    private val viewModelProvider by lazy { ViewModelProvider(this) }
    private val coinViewModel by lazy { viewModelProvider[CoinViewModel::class.java] }
    private val episodeViewModel by lazy { viewModelProvider[EpisodeViewModel::class.java] }

    /**
     * One id per fragment instance. It tags the pay listener and prefixes every operation id.
     */
    private val payListenerId by lazy { UUID.randomUUID().toString() }
    /**
     * Counter behind nextOpId, so each billing call from this instance gets a distinct id under
     * the same prefix.
     */
    private val opIdCounter by lazy { AtomicInteger(0) }

    /**
     * Opens the recharge agreement page, titled by the policy string, when the agreement link in
     * the recharge tip is tapped.
     */
    private inner class AgreementClickListener : OnSingleClickListener() {
        override fun onSingleClick(v: View) {
            val context = requireContext()
            val agreementTitle = getString(R.string.policy_recharge_agreement)
            AgreementHelper.openWebPage(context, agreementTitle)
        }
    }
    private val agreementClickListener = AgreementClickListener()

    /**
     * Lays sku cards out horizontally with an 8dp right gap after every item, then lets the base
     * class finish the setup.
     */
    override fun initRecyclerView() {
        setItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                outRect.right = DensityUtils.dpToInt(8F)
            }
        })
        setLayoutManager(LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false))
        setAdapter(createAdapter())
        super.initRecyclerView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without an episode or listener, the unlock and callback paths have nothing to work on,
        // so the dialog closes before any observer or billing call is set up.
        if (episode == null || listener == null) {
            logError("dismiss for invalid arguments -> mEpisode is null or mListener is null")
            dismiss()
            return
        }
        updateMinHeight()
        setupCloseClick()
        if (showAdUnlock) {
            showWatchAdEntry()
        }
        setupContainerClick()
        // Each emission replaces the cached list and runs loadData, which reaches initPayment
        // because the list is now non-null.
        coinViewModel.mCoinSkuList.observe(viewLifecycleOwner) {
            coinSkuList = it
            loadData()
        }
        coinViewModel.queryCoinSkuList()

        // Preloads the reward ad so the optional watch-ad entry can show it without waiting.
        AdManager.preload(AdScene.REWARD)

        EventManager.logPageShow("coin_store", episode)

        val bundle = EventManager.buildEpisodeParams(episode)
        bundle.putString("ad_placement", "coin_store")
        bundle.putString("type", "1")
        EventManager.logEvent("ad_placement_show", bundle)
    }

    /**
     * A null list means the skus must be fetched first; the observer above calls back here once
     * they arrive.
     */
    override fun loadData() {
        if (coinSkuList == null) {
            coinViewModel.queryCoinSkuList()
        } else {
            initPayment()
        }
    }

    /**
     * Cancellation is reported only for a dismissal not caused by the close button, a purchase or
     * the ad reward, and only when auto-dismiss is allowed.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (canAutoDismiss()) {
            listener?.onCancelled()
        }
        listener?.onDismiss()
    }

    /**
     * Drops the listener and unregisters every pending billing operation and pay callback tagged
     * with this instance's id, so late billing results cannot reach a released fragment.
     */
    override fun release() {
        super.release()
        listener = null
        PayManager.removePendingBillingOpsByListener(payListenerId)
        PayManager.removePayListener(payListenerId)
        rechargeTipView?.clearLinkText()
    }

    override fun getLayoutId(): Int = R.layout.dialog_fragment_coin_store

    override fun getLogTag(): String = "CoinStoreDialogFragment"

    override fun getDimAmount(): Float = 0F

    override fun useEventBus(): Boolean = true

    /**
     * Does nothing until a list has been loaded; after that it clears the list, the featured view
     * and the adapter and runs the whole load and price flow again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveAutoRecoverSuccessEvent(event: AutoRecoverSuccessEvent) {
        logDebug("receiveAutoRecoverSuccessEvent")

        coinSkuList?.let {
            coinSkuList = null
            binding.container.removeAllViews()
            resetAdapter()
            notifyDataChanged()
            loadData()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveEpisodeUnlockedEvent(event: EpisodeUnlockedEvent) {
        logDebug("receive EpisodeUnlockedEvent -> $event")
        // Closes the store only when the unlocked episode is the one this dialog was opened for.
        episode?.let {
            if (it.id == event.episodeId) {
                dismiss()
            }
        }
    }

    /**
     * Every callback of this listener arrives under payListenerId, which release later uses to
     * remove it.
     */
    private fun initPayment() {
        PayManager.connect(autoQuery, nextOpId(), payListenerId, object : PayListener {
            override fun onConnected() {
                autoQuery = false
                queryPrices()
            }

            // A failed connection still binds the server list with no prices, so the skus appear;
            // a failed purchase only shows a toast when the user cancelled.
            override fun onError(errType: BillingError, errCode: Int, errMsg: String?) {
                logError("onError -> $errCode")
                when (errType) {
                    BillingError.CONNECT_FAILED -> {
                        bindSkuInfo(null)
                    }
                    BillingError.PURCHASE_FAILED -> {
                        when (errCode) {
                            BillingClient.BillingResponseCode.USER_CANCELED -> {
                                showToast(R.string.common_user_canceled)
                            }
                        }
                    }
                    else -> {}
                }
            }

            // The purchase is reported before the list is cleared, because reportPurchase looks
            // the sku up in coinSkuList and returns silently once it is null.
            override fun onPurchaseSuccess(orderId: String, gpSkuId: String, currencyCode: String, price: String) {
                purchased = true
                reportPurchase(gpSkuId, currencyCode, price)
                // Qualified because this runs inside the anonymous PayListener; clearing it makes
                // the following loadData query the skus again.
                this@CoinStoreDialogFragment.coinSkuList = null
                binding.container.removeAllViews()
                resetAdapter()
                notifyDataChanged()
                loadData()

                showToast(R.string.top_up_fragment_recharge_success)

                // After the recharge, tries to unlock the current episode with coins, using the
                // auto-unlock setting shown in the dialog.
                episode?.let { episode ->
                    episodeViewModel.unlockEpisodeByCoin(
                        requireContext(),
                        false,
                        binding.autoUnlockEpisodeView.mAutoUnlockEpisode,
                        true,
                        episode
                    )
                }
                binding.autoUnlockEpisodeView.refreshStatus()
            }

            override fun onExchangeFailed(gpSkuId: String, errMsg: String?) {}

            // Details come back as either ProductDetails or SkuDetails objects; bindSkuInfo
            // handles both.
            override fun onDetailsLoaded(details: List<Any>?) {
                bindSkuInfo(details)
            }
        })
    }

    private fun createAdapter(): CoinSkuAdapter2 {
        return CoinSkuAdapter2().apply {
            setOnItemClickListener(object : BaseAdapter.OnItemClickListener<CoinSku> {
                override fun onItemClick(view: View, data: CoinSku, position: Int) {
                    launchBillingFlow(data)
                }
            })
        }
    }

    /**
     * The sku is recorded as selected before the checks, so it stays set even when no purchase
     * starts.
     */
    private fun launchBillingFlow(data: CoinSku) {
        this.selectedSku = data
        if (!PayManager.isBillingConnected) {
            showToast(R.string.common_google_pay_not_support)
            return
        }
        // skuDetails is filled only by bindSkuInfo, so a sku whose prices never arrived cannot be
        // bought.
        if (data.skuDetails == null) {
            logError("launchBillingFlow failed -> skuDetails is null")
            showToast(R.string.common_unknown_exception)
            return
        }
        PayManager.productType = BillingClient.ProductType.INAPP
        // With no base activity, nothing is logged and no billing flow starts.
        getBaseActivity()?.let {
            EventManager.logCoinSkuClick("coin_store", data, episode)
            PayManager.launchBillingFlow(it, coinSku = data, launchBillingFlowOpId = nextOpId())
        }
    }

    /**
     * The local coinSkuList is the cached skuInfoResponses list itself, not a copy, so the
     * removals below also change the cached list.
     */
    private fun bindSkuInfo(skuDetailsList: List<*>?) {
        val coinSkuList = coinSkuList?.skuInfoResponses
        skuDetailsList?.let { list ->
            list.forEach { item ->
                when (item) {
                    is ProductDetails -> {
                        // map is used only for its side effects on each matching CoinSku; its
                        // result is discarded.
                        coinSkuList?.map {
                            if (item.productId == it.gpSkuId) {
                                it.skuDetails = item
                                // For skus whose skuType is 8, the server's activity and original
                                // prices are shown first with a literal dollar sign, e.g. an
                                // activityPrice of 4.99 gives "$4.99".
                                if (it.skuType == 8) {
                                    it.priceText = "$${it.activityPrice}"
                                    it.originPriceText = "$${it.originalPrice}"
                                    item.oneTimePurchaseOfferDetails?.let { purchaseDetails ->
                                        val pricePair = PayManager.tryGetOriginalPrice(
                                            purchaseDetails.priceAmountMicros,
                                            it.disRate,
                                            purchaseDetails.formattedPrice
                                        )
                                        // If tryGetOriginalPrice returns a non-empty text, the
                                        // store's formatted price replaces the server text and the
                                        // returned text becomes the crossed-out original price.
                                        if (pricePair.isNotEmpty()) {
                                            it.priceText = purchaseDetails.formattedPrice
                                            it.originPriceText = pricePair
                                        }
                                    }
                                } else {
                                    // Other sku types show the store's formatted price, or an
                                    // empty text when there is no one-time offer.
                                    it.priceText =
                                        item.oneTimePurchaseOfferDetails?.formattedPrice ?: ""
                                }
                            }
                        }
                    }

                    is SkuDetails -> {
                        // This branch mirrors the ProductDetails one for SkuDetails, reading price
                        // and priceAmountMicros directly from the item.
                        coinSkuList?.map {
                            if (item.sku == it.gpSkuId) {
                                it.skuDetails = item
                                if (it.skuType == 8) {
                                    it.priceText = "$${it.activityPrice}"
                                    it.originPriceText = "$${it.originalPrice}"
                                    val pricePair = PayManager.tryGetOriginalPrice(
                                        item.priceAmountMicros, it.disRate, item.price
                                    )
                                    if (pricePair.isNotEmpty()) {
                                        it.priceText = item.price
                                        it.originPriceText = pricePair
                                    }
                                } else {
                                    it.priceText = item.price
                                }
                            }
                        }
                    }
                }
            }
        }
        // The first sku with skuType 0 goes into the container as a MainCoinSkuView. Without one,
        // the first sku in the list goes there as a CoinSkuView3. Either way it is removed from
        // the list, so it does not appear twice.
        val mainCoinSku = coinSkuList?.find {
            it.skuType == 0
        }
        if (mainCoinSku != null) {
            binding.container.addView(
                MainCoinSkuView(requireContext()).apply {
                    bindSku(mainCoinSku)
                }
            )
            coinSkuList?.remove(mainCoinSku)
        } else if (!coinSkuList.isNullOrEmpty()) {
            binding.container.addView(
                CoinSkuView3(requireContext()).apply {
                    val firstSku = coinSkuList.removeAt(0)
                    bindSku(firstSku)
                }
            )
        }
        // The horizontal list receives only the skus left after the featured one was taken out.
        updateList(true, coinSkuList)
        showRechargeTip()

        binding.autoUnlockEpisodeView.updateStatus("coin_store")
    }

    /**
     * A new adapter is created and attached so items from the cleared list are not kept by the old
     * adapter.
     */
    private fun resetAdapter() {
        setAdapter(createAdapter())
        recyclerView?.adapter = adapter
    }

    /**
     * The stub is inflated and its linked text is set up once; later calls only make it visible
     * again.
     */
    private fun showRechargeTip() {
        if (rechargeTipView == null) {
            rechargeTipView = (binding.rechargeTipStub.viewStub?.inflate() as? BaseTextView)?.also {
                val tips = getString(
                    R.string.top_up_fragment_recharge_tip,
                    getString(R.string.top_up_fragment_recharge_agreement)
                )
                // Only the agreement phrase inside the tip becomes a link; it is coloured with
                // colorPrimary and opens the agreement page through agreementClickListener.
                it.setLinkText(
                    tips,
                    arrayOf(getString(R.string.top_up_fragment_recharge_agreement)),
                    ContextCompat.getColor(
                        requireContext(),
                        android.R.color.white
                    ),
                    ResourceColorUtil.getColor(R.color.colorPrimary),
                    clickListeners = listOf(agreementClickListener)
                )
            }
        } else {
            rechargeTipView?.visibility = View.VISIBLE
        }
    }

    /**
     * 监听器处理
     */
    private fun setupCloseClick() {
        // closedByUser is set before dismiss so that onDismiss sees it and skips onCancelled;
        // onClosed follows the dismissal.
        binding.closeButton.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View) {
                closedByUser = true
                dismiss()
                listener?.onClosed()
            }
        })
    }

    /**
     * A tap anywhere on the container buys whatever sku the featured view in the container's first
     * child holds; it does nothing while the container is empty.
     */
    private fun setupContainerClick() {
        val container = binding.container
        // the container hosts the featured coin sku view
        container.setOnClickListener {
            (container.getChildAt(0) as? BaseCoinSkuView)?.mCoinSku?.let { launchBillingFlow(it) }
        }
    }

    /**
     * The stub is inflated only once, and its click listener is attached only then; later calls
     * just make the inflated root visible again.
     */
    private fun showWatchAdEntry() {
        if (binding.watchAdStub.isInflated) {
            binding.watchAdStub.root?.visibility = View.VISIBLE
        } else {
            binding.watchAdStub.viewStub?.inflate()?.setOnClickListener(object : OnSingleClickListener() {
                override fun onSingleClick(v: View) {
                    val bundle = Bundle()
                    bundle.putString("ad_active", "coin_store")
                    bundle.putString("type", "1")
                    EventManager.logEvent("watch_ad_click", bundle)
                    AdManager.showRewardedAd(
                        activity,
                        "coin_store",
                        episode
                    ) {
                        // Set before dismiss so the ad-reward close does not also report
                        // onCancelled.
                        autoDismissed = true
                        episode?.let { episodeViewModel.unlockEpisodeByAd(requireContext(), false, binding.autoUnlockEpisodeView.mAutoUnlockEpisode, it) }
                        dismiss()
                    }
                }
            })
        }
    }

    /**
     * Only for the "fil" language is a minimum sheet height set, 382dp for VIP accounts and 390dp
     * otherwise; other languages keep the layout's height.
     */
    private fun updateMinHeight() {
        val minHeight = if (DeviceUtil.getLanguage() == "fil") {
            if (AccountManager.isVip()) DensityUtils.dpToInt(382F)
            else DensityUtils.dpToInt(390F)
        } else -1
        if (minHeight != -1) {
            binding.sheetContainer.setMinHeight(minHeight)
        }
    }

    /**
     * 商品查询
     */
    private fun queryPrices() {
        // Only in-app products are queried; with no sku ids, an empty product list is passed to
        // querySkuDetails.
        val skuProducts = mutableListOf<ProductQuery>()
        val inAppSkuId = arrayListOf<String>()
        coinSkuList?.let { response ->
            response.skuInfoResponses?.forEach {
                inAppSkuId.add(it.gpSkuId)
            }
        }
        if (inAppSkuId.isNotEmpty()) {
            skuProducts.add(ProductQuery(BillingClient.ProductType.INAPP, inAppSkuId))
        }
        logDebug("queryPriceFromGoogle -> supportOneTimePurchase(${PayManager.isBillingConnected})")
        PayManager.querySkuDetails(nextOpId(), products = skuProducts)
    }

    /**
     * 上报
     */
    private fun reportPurchase(sku: String, currency: String, price: String) {
        // Returns without logging if the list, its responses or a sku with the purchased gpSkuId
        // is missing.
        val list = coinSkuList ?: return
        val skuInfoResponses = list.skuInfoResponses ?: return
        val coinSku = skuInfoResponses.find { it.gpSkuId == sku } ?: return
        EventManager.logPurchaseSuccess(
            "coin_store", coinSku, currency, price, episode
        )
    }

    /**
     * Builds ids such as "<payListenerId>_0", then "<payListenerId>_1", taking the counter value
     * and then incrementing it atomically.
     */
    private fun nextOpId(): String {
        return "${payListenerId}_${opIdCounter.getAndIncrement()}"
    }

    /**
     * True only when auto-dismiss was allowed and the dialog was not closed by the user, a
     * purchase or the ad reward.
     */
    private fun canAutoDismiss(): Boolean {
        return !closedByUser && allowAutoDismiss && !purchased && !autoDismissed
    }
}
