/*
 * Shows a bottom sheet that offers ways to unlock an episode: either a two-column grid of coin
 * bundles that unlock several episodes at once, or a list of single-episode coin purchases and
 * rewarded ads. Loading happens in two phases. loadData first asks EpisodeViewModel for the unlock
 * methods. A LiveData observer stores the answer in unlockMethods and calls loadData again, which
 * connects PayManager. On connection, prices are queried, and onSkuDetailsLoaded attaches product
 * details to each CoinSku, fills the list and sizes the sheet. On dismissal, the flags recharged,
 * showCoinStore and showEpisodeListWhenDismissed decide whether the host gets a coin store request
 * or a ShowEpisodeListEvent is posted.
 */
package com.cyrira.androidplayer.ui.fragment.pay

import android.content.DialogInterface
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.databinding.Observable
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.SkuDetails
import com.solrinix.aar.billing.BillingError
import com.cyrira.androidplayer.adapter.base.BaseAdapter.OnItemClickListener
import com.cyrira.androidplayer.adapter.pay.BatchUnlockEpisodeMethodsAdapter
import com.cyrira.androidplayer.bean.ad.AdScene
import com.cyrira.androidplayer.bean.event.EpisodeUnlockedEvent
import com.cyrira.androidplayer.bean.event.RefreshAccountEvent
import com.cyrira.androidplayer.bean.event.ShowEpisodeListEvent
import com.cyrira.androidplayer.bean.pay.BatchUnlockEpisodeSku
import com.cyrira.androidplayer.bean.pay.CoinSku
import com.cyrira.androidplayer.bean.shorts.BaseEpisode
import com.cyrira.androidplayer.bean.shorts.UnlockEpisodeAdMethod
import com.cyrira.androidplayer.bean.shorts.UnlockEpisodeMethod
import com.cyrira.androidplayer.cache.PersistentCacheManager
import com.cyrira.androidplayer.databinding.DialogFragmentBatchUnlockEpisodeBinding
import com.cyrira.androidplayer.manager.account.AccountManager
import com.cyrira.androidplayer.manager.ad.AdManager
import com.cyrira.androidplayer.manager.event.EventManager
import com.cyrira.androidplayer.manager.pay.PayManager
import com.cyrira.androidplayer.ui.fragment.base.BottomSheetListFragment
import com.cyrira.androidplayer.ui.view.base.BaseTextView
import com.cyrira.androidplayer.utils.DeviceUtil
import com.cyrira.androidplayer.utils.TimeUtil
import com.cyrira.androidplayer.viewmodel.shorts.EpisodeViewModel
import androidx.core.view.updateLayoutParams
import com.cyrira.androidplayer.utils.CoroutineUtil
import extensions.DensityUtils
import helper.AgreementHelper
import listener.PayListener
import listeners.OnSingleClickListener
import util.ResourceColorUtil
import utils.clearLinkText
import utils.setLinkText
import java.util.Date
import java.util.UUID
import java.util.concurrent.atomic.AtomicInteger
import live.shorttv.apps.R
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import billing.ProductQuery
import tracker.PageTracker

/**
 * List items are UnlockEpisodeMethod values; a method's type selects the unlock path (1 coins or
 * purchase, 2 rewarded ad), and its extra carries that path's data.
 */
class BatchUnlockEpisodeDialogFragment : BottomSheetListFragment<UnlockEpisodeMethod, DialogFragmentBatchUnlockEpisodeBinding> {
    /**
     * Callbacks to the host. onDismiss is called at the end of every dismissal while a listener is
     * set, onCoinStoreRequested only from onDismiss, and onUnlockOptions only from the coin store
     * entry.
     */
    interface Listener {
        fun onDismiss()

        fun onCoinStoreRequested(coinSku: CoinSku, showExpansion: Boolean)

        fun onUnlockOptions(canWatchAd: Boolean, showExpansion: Boolean, coinSku: CoinSku?)
    }

    /**
     * Set only by the three-argument constructor; a null episode makes onViewCreated close the
     * sheet.
     */
    private var episode: BaseEpisode? = null
    /**
     * Passed unchanged to both view model queries in loadData.
     */
    private var position: Int = 0
    /**
     * Cleared in release, so no host callback runs after that.
     */
    private var listener: Listener? = null

    /**
     * 批量解锁模式: true 批量解锁  false 广告视频，金币解锁
     */
    private var batchMode: Boolean = true

    /**
     * Filled from expansionSkuLiveData; a non-null value is one of the conditions in
     * canShowSkuExpansion, and it is handed to both listener callbacks.
     */
    private var coinSku: CoinSku? = null
    private var agreementView: BaseTextView? = null

    /**
     * Passed to every PayManager.connect call; it is true only until the first onConnected.
     */
    private var canQueryPrice: Boolean = true
    private var skuLoaded: Boolean = false
    /**
     * 解锁方式列表
     */
    private var unlockMethods: List<UnlockEpisodeMethod>? = null
    /**
     * Created on first use with this fragment as the store owner, so the view model and its
     * LiveData belong to this sheet.
     */
    private val episodeViewModelLazy: Lazy<EpisodeViewModel> = lazy {
        ViewModelProvider(this)[EpisodeViewModel::class.java]
    }
    // pay listener id
    private val payListenerIdLazy: Lazy<String> = lazy {
        // One random id per fragment instance. It names this sheet's pay listener, prefixes every
        // op id, and is used again in release to remove both.
        UUID.randomUUID().toString()
    }
    // 支付操作递增Id
    private val opIdLazy: Lazy<AtomicInteger> = lazy {
        // Source of the increasing suffix in generatePayOpId; it starts at 0.
        AtomicInteger(0)
    }

    // 批量解锁sku
    private var batchSku: BatchUnlockEpisodeSku? = null
    // 用户点击了金币商店入口
    private var showCoinStore: Boolean = false
    // 通过充值解锁
    private var rechargedUnlock: Boolean = false
    // 是否已经充值成功
    private var recharged: Boolean = false

    /**
     * Attached to the agreement link text in inflateAgreementView; it opens the recharge agreement
     * page.
     */
    private val policyClickListener = object : OnSingleClickListener() {
        override fun onSingleClick(v: View) {
            AgreementHelper.openWebPage(requireContext(), getString(R.string.policy_recharge_agreement))
        }
    }

    /**
     * 视图缓存，在onDestroyView中清除
     */
    private val viewCache = mutableMapOf<Int, View>()

    // 弹窗Dismiss的时候是否展示剧集列表
    private var showEpisodeListWhenDismissed = true

    /**
     * Registered on the account balance observable by registerAccountObserver and removed in
     * release. Property ids other than 1 and 2 are ignored.
     */
    private val propertyObserver = object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(observable: Observable?, propertyId: Int) {
            logDebug("onPropertyChanged -> propertyId($propertyId)")
            when(propertyId) {
                1 -> { // 当Bonus发生变化
                    // UI updates are deferred through CoroutineUtil.execute and never run inside the
                    // callback itself.
                    CoroutineUtil.execute("updateBonusText") {
                        updateBonusText()
                    }
                }
                2 -> { // 当金币数量发生变化
                    CoroutineUtil.execute("updateCoinsText") {
                        updateCoinsText()
                    }
                }
            }
        }
    }

    /**
     * Needed so the system can recreate the fragment. Episode and listener then stay null, and
     * onViewCreated dismisses at once.
     */
    constructor() : super()

    /**
     * The constructor callers use; all three values are required for the sheet to stay open.
     */
    constructor(episode: BaseEpisode, position: Int, listener: Listener) : super() {
        this.episode = episode
        this.position = position
        this.listener = listener
    }

    override fun getLayoutId() = R.layout.dialog_fragment_batch_unlock_episode

    /**
     * A dim amount of zero leaves the content behind the sheet undimmed.
     */
    override fun getDimAmount(): Float = 0f

    override fun isFullscreen(): Boolean = true

    override fun useEventBus(): Boolean = true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 无效的参数直接关闭Fragment
        if (episode == null || listener == null) {
            logWarning("dismiss for invalid arguments -> mEpisode($episode) mListener($listener)")
            // Cleared before dismiss so that onDismiss does not post ShowEpisodeListEvent for a
            // sheet that never loaded.
            showEpisodeListWhenDismissed = false
            dismiss()
            return
        }
        // 注册用户信息变更回调
        registerAccountObserver()
        // 初始化默认高度
        updateRootMinHeight()
        // 更新解锁剧集价格
        updatePriceText()
        // 更新用户金币数量
        updateCoinsText()
        // 更新用户Bonus值
        updateBonusText()
        // 设置金币商店入口
        setupCoinStoreClick()
        // The second phase of loading: with unlockMethods now set, loadData goes on to connect
        // billing instead of querying again.
        getEpisodeViewModel().batchUnlockEpisodeMethodsLiveData.observe(viewLifecycleOwner) {
            unlockMethods = it
            loadData()
        }
        // Without a batch offer for this episode the view model answers with the single-episode
        // methods, which this sheet then shows as it does outside batch mode.
        getEpisodeViewModel().unlockEpisodeMethodsLiveData.observe(viewLifecycleOwner) {
            // Leaving batch mode also switches the placement to "ads_coins", the height rules in
            // updateRootLayoutHeight and the type-1 click path, which is chosen by headerVisible.
            batchMode = false
            (adapter as? BatchUnlockEpisodeMethodsAdapter)?.headerVisible = false
            unlockMethods = it
            loadData()
        }
        // Kept for the coin store and expansion paths; it does not affect the list.
        getEpisodeViewModel().expansionSkuLiveData.observe(viewLifecycleOwner) { coinSku = it }
        // Too few coins for the batch: the batch sku is offered for purchase.
        getEpisodeViewModel().showBatchUnlockEpisodeSkuLiveData.observe(viewLifecycleOwner) { launchBillingFlow(it) }
        // 加载解锁数据
        loadData()
        // 提前加载奖励广告
        AdManager.preload(AdScene.REWARD)
        // 拉取一次用户信息
        AccountManager.refreshAccount()
        // 埋点上报
        episode?.apply {
            // Two events are logged: a page show under "batch", and an ad placement show whose
            // placement follows the current batchMode.
            EventManager.logPageShow("batch", this)
            val extra = EventManager.buildEpisodeParams(this)
            extra.putString("ad_placement", getUnlockPlacement())
            extra.putString("type", "1")
            EventManager.logEvent("ad_placement_show", extra)
        }
    }

    /**
     * The layout manager, decoration and adapter are all set before the base class builds the
     * list, so that the base class builds the list with them.
     */
    override fun initRecyclerView() {
        // 1. 设置列表展示方式相关
        setupLayoutManager()
        setupItemDecoration()
        setupMethodsAdapter()
        // 2. 设置列表
        super.initRecyclerView()
    }

    /**
     * The header starts visible in batch mode. The single-method observer in onViewCreated can
     * hide it later, and this adapter instance is kept when that happens.
     */
    private fun setupMethodsAdapter() {
        val adapter = BatchUnlockEpisodeMethodsAdapter()
        adapter.headerVisible = batchMode
        adapter.setOnItemClickListener(object : OnItemClickListener<UnlockEpisodeMethod> {
            override fun onItemClick(v: View, item: UnlockEpisodeMethod, position: Int) {
                item.apply {
                    when(type) {
                        // Coin path. With the header visible, a tap spends coins on the batch.
                        // Otherwise the CoinSku is bought through billing.
                        1 -> {
                            // 金币购买
                            val curEpisode = episode ?: return
                            val sku = (extra as? CoinSku) ?: return
                            if (adapter.headerVisible) {
                                // 批量购买
                                val batchUnlockSku = sku as BatchUnlockEpisodeSku
                                // Remembered so that onPurchaseSuccess can finish the batch unlock
                                // if coins have to be bought first.
                                batchSku = batchUnlockSku
                                getEpisodeViewModel().batchUnlockEpisodeByCoin(
                                    requireContext(),
                                    binding.autoUnlockEpisodeView.mAutoUnlockEpisode,
                                    false,
                                    curEpisode,
                                    batchUnlockSku
                                )
                            } else {
                                // 付费购买
                                launchBillingFlow(sku)
                            }
                        }
                        // Ad path. A tap does nothing when no ad views are left, and the unlock
                        // runs only inside the callback passed to showRewardedAd.
                        2 -> {
                            // 广告解锁
                            val adAward = extra as UnlockEpisodeAdMethod
                            if (adAward.canWatchAdNum <= 0) return
                            // 上报点击广告
                            val params = Bundle()
                            params.putString("ad_active", getUnlockPlacement())
                            params.putString("type", "1")
                            EventManager.logEvent("watch_ad_click", params)
                            // 拉起广告观看
                            AdManager.showRewardedAd(activity, getUnlockPlacement(), episode) {
                                // episode is read again inside the callback, so nothing is
                                // unlocked if it has become null by then.
                                episode?.let { getEpisodeViewModel().unlockEpisodeByAd(requireContext(), false, binding.autoUnlockEpisodeView.mAutoUnlockEpisode, it) }
                            }
                        }
                    }
                }
            }
        })
        // 配置适配器
        setAdapter(adapter)
    }

    /**
     * Only in batch mode: two spans, with item 0 (the header) spanning both. For example, items 1
     * and 2 share the second row and items 3 and 4 the third. Outside batch mode the base class
     * default is kept.
     */
    private fun setupLayoutManager() {
        if (batchMode) {
            setLayoutManager(GridLayoutManager(context, 2).also { gridLayoutManager ->
                gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int = if (position == 0) 2 else 1
                }
            })
        }
    }

    /**
     * Batch cells get 6.5dp on every side, so neighbouring cells end up 13dp apart. List rows get
     * only 12dp below each row.
     */
    private fun setupItemDecoration() {
        if (batchMode) {
            val space = DensityUtils.dpToInt(6.5f)
            setItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                    outRect.set(space, space, space, space)
                }
            })
        } else {
            setItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                    outRect.bottom = DensityUtils.dpToInt(12f)
                }
            })
        }
    }

    /**
     * 初始化默认高度
     */
    private fun updateRootMinHeight() {
        binding.rootLayout.minHeight = computeRootHeight()
    }

    /**
     * The tallest height the sheet uses: 443dp, plus the status bar height when the same "fil" /
     * non-VIP rule holds. updateRootLayoutHeight compares its result against this value.
     */
    private fun computeRootHeight(): Int {
        var res = DensityUtils.dpToInt(443f)
        // The notch height is added only for the language "fil" on non-premium accounts. Otherwise
        // -1 marks "no notch adjustment".
        val notchHeight = if (DeviceUtil.getLanguage() == "fil" && !AccountManager.isVip()) {
            DeviceUtil.getStatusBarHeight()
        } else {
            -1
        }
        if (notchHeight != -1) {
            res += notchHeight
        }
        return res
    }

    /**
     * Runs on every loadData call that has methods, including the reload after a purchase. Each
     * call uses a fresh op id under the same listener id.
     */
    private fun startPurchaseListener() {
        PayManager.connect(canQueryPrice, generatePayOpId(), getPayListenerId(), object : PayListener {
            override fun onConnected() {
                // This is cleared on the first connection, so later connect calls pass
                // canQueryPrice=false.
                canQueryPrice = false
                // 连接成功
                queryPriceFromGoogle()
            }

            // Only two cases react. A failed connection still shows the list, without prices, and
            // a user cancel shows a toast. Other purchase errors are only logged.
            override fun onError(errType: BillingError, errCode: Int, errMsg: String?) {
                logWarning("onError -> $errCode")
                if (errType == BillingError.CONNECT_FAILED) {
                    // Google支付服务连接失败，不展示商品价格
                    onSkuDetailsLoaded(null)
                } else if (errType == BillingError.PURCHASE_FAILED) {
                    when(errCode) {
                        BillingClient.BillingResponseCode.USER_CANCELED -> {
                            // 用户离开支付界面
                            showToast(R.string.common_user_canceled)
                        }
                    }
                }
            }

            override fun onPurchaseSuccess(gpOrderId: String, gpSkuId: String, currencyCode: String, price: String) {
                // Setting recharged makes canShowSkuExpansion return false, so no expansion offer
                // follows a purchase.
                recharged = true
                // Runs before unlockMethods is cleared, because reportUnlockEvent reads the method
                // list.
                reportUnlockEvent(currencyCode, price)
                // With the list cleared, loadData queries the view model again rather than
                // reconnecting. The observer then restarts billing with fresh methods.
                unlockMethods = null
                clearData()
                notifyDataChanged()
                // 加载列表数据
                loadData()

                if (batchMode) {
                    // 批量解锁
                    val batchUnlockSku = batchSku ?: return
                    episode?.let { curEpisode ->
                        getEpisodeViewModel().batchUnlockEpisodeByCoin(requireContext(), binding.autoUnlockEpisodeView.mAutoUnlockEpisode, false, curEpisode, batchUnlockSku, gpOrderId)
                        binding.autoUnlockEpisodeView.refreshStatus()
                    }
                } else {
                    // 单次解锁
                    showToast(R.string.top_up_fragment_recharge_success)
                    episode?.let { curEpisode ->
                        getEpisodeViewModel().unlockEpisodeByCoin(requireContext(), false, binding.autoUnlockEpisodeView.mAutoUnlockEpisode, true, curEpisode)
                        binding.autoUnlockEpisodeView.refreshStatus()
                    }
                }

                PageTracker.current().onRechargeSuccess()
            }

            override fun onExchangeFailed(gpSkuId: String, errMsg: String?) {
            }

            override fun onDetailsLoaded(skuList: List<Any>?) {
                // 获取商品详情回调
                onSkuDetailsLoaded(skuList)
            }
        })
    }

    /**
     * Matches each coin method's gpSkuId against the loaded products. Both ProductDetails
     * (productId) and legacy SkuDetails (sku) are handled. For example, a CoinSku with gpSkuId "a"
     * takes the ProductDetails whose productId is "a". With a null list nothing is attached, and
     * launchBillingFlow then refuses those skus.
     */
    private fun onSkuDetailsLoaded(skuList: List<Any>?) {
        // 设置商品详情
        unlockMethods?.forEach { method ->
            // 1: 金币解锁
            if (method.type == 1) {
                val sku = method.extra as? CoinSku
                skuList?.forEach { skuDetails ->
                    when(skuDetails) {
                        is ProductDetails -> {
                            if (skuDetails.productId == sku?.gpSkuId) {
                                sku?.skuDetails = skuDetails
                            }
                        }
                        is SkuDetails -> {
                            if (skuDetails.sku == sku?.gpSkuId) {
                                sku?.skuDetails = skuDetails
                            }
                        }
                    }
                }
            }
        }

        // 刷新列表
        updateList(true, unlockMethods)
        // 展示充值协议
        inflateAgreementView()
        // Uses the same placement string as event logging, so it follows batchMode.
        binding.autoUnlockEpisodeView.updateStatus(getUnlockPlacement())

        // 更新高度
        updateRootLayoutHeight()
    }

    /**
     * Sizes the sheet from the method count. Outside batch mode: one method gives 268dp, more give
     * 353dp. In batch mode: one method gives 259dp, two or three give 351dp, more than three give
     * maxHeight. The status bar height is added in every case except maxHeight.
     */
    private fun updateRootLayoutHeight() {
        val maxHeight = computeRootHeight()
        val countryCode = DeviceUtil.getLanguage()
        // The same rule as in computeRootHeight; -1 means no extra height.
        val notchHeight = if (countryCode == "fil" && !AccountManager.isVip()) {
            DeviceUtil.getStatusBarHeight()
        } else {
            -1
        }

        // 计算需要展示的高度
        var resHeight: Int
        if (!batchMode) {
            resHeight = if (getUnlockPlacementCount() == 1) {
                DensityUtils.dpToInt(268f)
            } else {
                DensityUtils.dpToInt(353f)
            }
            // 如果有刘海屏，需要适配
            if (notchHeight != -1) {
                resHeight += notchHeight
            }
        } else {
            // The batch header area is shown only here, once methods and prices have arrived.
            binding.batchModeView.visibility = View.VISIBLE
            if (getUnlockPlacementCount() == 1) {
                resHeight = DensityUtils.dpToInt(259f)
                // 如果有刘海屏，需要适配
                if (notchHeight != -1) {
                    resHeight += notchHeight
                }
            } else if (getUnlockPlacementCount() > 3) {
                // 最大高度
                resHeight = maxHeight
            } else {
                resHeight = DensityUtils.dpToInt(351f)
                // 如果有刘海屏，需要适配
                if (notchHeight != -1) {
                    resHeight += notchHeight
                }
            }
        }

        // The height is set only when it differs from maxHeight. With more than three placements
        // the layout keeps the minHeight from updateRootMinHeight (443dp plus any notch height).
        // A set height is the least one too, so that the content is laid out in it and not in the
        // taller default minHeight.
        if (resHeight != maxHeight) {
            binding.rootLayout.minHeight = resHeight
            binding.rootLayout.updateLayoutParams { height = resHeight }
        }
    }

    /**
     * Called on the main path and also deferred from propertyObserver when the bonus changes.
     */
    private fun updateBonusText() {
        binding.bonusTv.text = getString(R.string.common_bonus, AccountManager.getBonus().toString())
    }

    /**
     * The expansion offer is allowed at most once per formatted date. It also needs no purchase in
     * this sheet, no coin store tap, a loaded expansion coinSku, and skuLoaded false.
     */
    fun canShowSkuExpansion(): Boolean {
        val canShow = !PersistentCacheManager.isSkuExpansionShownOn(TimeUtil.formatDate(Date()))
        return if (!canShow) {
            false
        } else !recharged && !showCoinStore && coinSku != null && !skuLoaded
    }

    private fun updateCoinsText() {
        binding.coinsTv.text = getString(R.string.common_coins, AccountManager.getCoins().toString())
    }

    private fun updatePriceText() {
        // Shows 0 coins when the episode is null.
        binding.priceTv.text = getString(R.string.common_coins, (episode?.price ?: 0).toString())
    }

    /**
     * For example, the first three calls give "<id>_0", "<id>_1" and "<id>_2", because
     * getAndIncrement returns the value before incrementing.
     */
    private fun generatePayOpId(): String {
        return "${getPayListenerId()}_${getOpIdCounter().getAndIncrement()}"
    }

    private fun getOpIdCounter() = opIdLazy.value

    private fun getPayListenerId() = payListenerIdLazy.value

    /**
     * Logs with the CoinSku of the first type-1 method; nothing is logged when there is none or
     * its extra is not a CoinSku.
     */
    private fun reportUnlockEvent(currency: String, price: String) {
        // 1: 金币解锁
        val method = unlockMethods?.firstOrNull { it.type == 1 } ?: return
        val sku = method.extra as? CoinSku ?: return
        EventManager.logPurchaseSuccess(getUnlockPlacement(), sku, currency, price, episode)
    }

    /**
     * Billing must be connected and the sku must have details from onSkuDetailsLoaded. The product
     * type is set to in-app before launching. Without an activity it returns silently.
     */
    private fun launchBillingFlow(sku: CoinSku) {
        if (!PayManager.isBillingConnected) {
            // 当前Google Pay服务不支持
            showToast(R.string.common_google_pay_not_support)
            return
        }
        if (sku.skuDetails != null) {
            PayManager.productType = BillingClient.ProductType.INAPP
            val activity = getBaseActivity() ?: return
            EventManager.logCoinSkuClick(getUnlockPlacement(), sku, episode)
            PayManager.launchBillingFlow(activity, coinSku = sku, launchBillingFlowOpId = generatePayOpId())
        } else {
            logWarning("launchBillingFlow failed -> skuDetails is null")
            showToast(R.string.common_unknown_exception)
        }
    }

    /**
     * Removing before adding keeps the callback registered once, however often this runs; it also
     * runs on every RefreshAccountEvent.
     */
    private fun registerAccountObserver() {
        // 用户信息改变
        AccountManager.getBalanceObservable().apply {
            removeOnPropertyChangedCallback(propertyObserver)
            addOnPropertyChangedCallback(propertyObserver)
        }
    }

    /**
     * Gathers the gpSkuIds of all type-1 methods into one in-app query. For example, three coin
     * methods give one ProductQuery with three ids. With none, an empty query list is still sent.
     */
    private fun queryPriceFromGoogle() {
        val list = mutableListOf<ProductQuery>()
        val inappProductIds = ArrayList<String>()
        unlockMethods?.forEach { method ->
            // 1: 金币解锁
            if (method.type == 1) {
                val sku = method.extra as? CoinSku
                if (sku != null) {
                    inappProductIds.add(sku.gpSkuId)
                }
            }
        }
        if (inappProductIds.isNotEmpty()) {
            list.add(ProductQuery(BillingClient.ProductType.INAPP, inappProductIds))
        }
        // 查询一次性商品的SkuDetail
        logInfo("queryPriceFromGoogle -> supportOneTimePurchase(${PayManager.isBillingConnected})")
        PayManager.querySkuDetails(generatePayOpId(), list)
    }

    /**
     * Zero before any methods have loaded.
     */
    private fun getUnlockPlacementCount(): Int = unlockMethods?.size ?: 0

    /**
     * Also decides which view model query loadData uses and how updateRootLayoutHeight sizes the
     * sheet.
     */
    private fun getUnlockPlacement(): String {
        return if (batchMode) "batch" else "ads_coins"
    }

    /**
     * Two phases: without methods it asks the view model, whose observers call back here; with
     * methods it starts billing.
     */
    override fun loadData() {
        if (unlockMethods == null) {
            episode?.let { curEpisode ->
                if (batchMode) {
                    getEpisodeViewModel().queryBatchUnlockEpisodeMethods(position, curEpisode.shortPlayId, curEpisode.id)
                } else {
                    getEpisodeViewModel().queryUnlockEpisodeMethods(position, curEpisode.shortPlayId)
                }
            }
        } else {
            startPurchaseListener()
        }
    }

    private fun getEpisodeViewModel() = episodeViewModelLazy.value

    private fun inflateAgreementView() {
        // The local copy shadows the field. The ViewStub can be inflated only once, so later calls
        // just make the saved view visible again.
        var agreementView = agreementView
        if (agreementView == null) {
            (binding.agreementStub.viewStub?.inflate() as? BaseTextView)?.apply {
                setLinkText(
                    getString(R.string.top_up_fragment_recharge_tip, getString(R.string.top_up_fragment_recharge_agreement)),
                    arrayOf(
                        getString(R.string.top_up_fragment_recharge_agreement)
                    ),
                    ContextCompat.getColor(requireContext(), android.R.color.white),
                    ResourceColorUtil.getColor(R.color.colorPrimary),
                    clickListeners = listOf(
                        policyClickListener
                    )
                )
            }.also {
                agreementView = it
            }

            // 展示协议
            this.agreementView = agreementView
        } else {
            agreementView.visibility = View.VISIBLE
        }
    }

    /**
     * The order matters: showExpansion is read before setShowCoinStore(true), because afterwards
     * canShowSkuExpansion would always return false.
     */
    private fun setupCoinStoreClick() {
        binding.coinStoreView.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View) {
                val showExpansion = canShowSkuExpansion()
                // 关闭弹窗时不展示剧集列表，并标记已点击金币商店入口
                setShowEpisodeList(false)
                setShowCoinStore(true)
                dismiss()
                // 2: 广告解锁
                val canWatchAd = (unlockMethods?.firstOrNull { method ->
                    method.type == 2
                }?.extra as? UnlockEpisodeAdMethod)?.canWatchAdNum?.let { num ->
                    num > 0
                } ?: false
                listener?.onUnlockOptions(canWatchAd, showExpansion, coinSku)
            }
        })
    }

    /**
     * Removes every registration made by this sheet, using the same listener id that
     * startPurchaseListener and the op ids used.
     */
    override fun release() {
        super.release()
        // 清除回调
        listener = null
        // 移除用户信息回调
        AccountManager.getBalanceObservable().apply {
            removeOnPropertyChangedCallback(propertyObserver)
        }
        // 移除监听
        PayManager.removePendingBillingOpsByListener(getPayListenerId())
        PayManager.removePayListener(getPayListenerId())
        // 清除协议相关
        agreementView?.let {
            // Clears the link text set up in inflateAgreementView, which holds
            // policyClickListener.
            it.clearLinkText()
        }
    }

    fun setShowCoinStore(show: Boolean) {
        showCoinStore = show
    }

    fun setShowEpisodeList(show: Boolean) {
        showEpisodeListWhenDismissed = show
    }

    /**
     * The expansion offer takes priority over the episode list, and listener.onDismiss is always
     * called last. coinSku is non-null here because canShowSkuExpansion checked it.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // 判断是否需要展示商品弹窗
        val enableShowSkuExpansionDialog = canShowSkuExpansion()
        logInfo("onDismiss -> showCoinStore($showCoinStore) enableShowSkuExpansionDialog($enableShowSkuExpansionDialog) mShowEpisodeListWhenDismissed($showEpisodeListWhenDismissed)")
        if (enableShowSkuExpansionDialog) {
            listener?.onCoinStoreRequested(coinSku!!, rechargedUnlock)
        } else if (showEpisodeListWhenDismissed) {
            episode?.apply {
                EventBus.getDefault().post(ShowEpisodeListEvent(shortPlayId))
            }
        }
        listener?.onDismiss()
    }

    override fun onResume() {
        super.onResume()
        PageTracker.current().onResume()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    override fun getLogTag(): String = "BatchUnlockEpisodeDialogFragment"

    private fun clearViewCache() {
        viewCache.clear()
    }

    /**
     * Reacts only when the unlocked episode is the one this sheet shows.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveEpisodeUnlockedEvent(event: EpisodeUnlockedEvent) {
        logInfo("receive EpisodeUnlockedEvent -> $event")
        val curEpisode = episode ?: return
        if (curEpisode.id == event.episodeId) {
            // 当前剧集已经解锁
            showEpisodeListWhenDismissed = false
            // False only for a coin unlock without a recharge. For example, recharged=false with
            // unlockByCoins=true gives false, and an ad unlock gives true. It is set before
            // dismiss because onDismiss reads it.
            rechargedUnlock = if (!event.recharged && event.unlockByCoins) false else true
            dismiss()
        }
    }

    /**
     * Re-registers the balance callback and redraws both balances from AccountManager.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveRefreshAccountEvent(event: RefreshAccountEvent) {
        logInfo("receiveRefreshAccountEvent")
        // 注册用户信息变更回调
        registerAccountObserver()
        // 更新金币
        updateCoinsText()
        // 更新Bonus
        updateBonusText()
    }
}
