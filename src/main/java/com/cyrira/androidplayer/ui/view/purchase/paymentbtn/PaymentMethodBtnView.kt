package com.cyrira.androidplayer.ui.view.purchase.paymentbtn

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import click.DebouncedClickListener
import com.cyrira.androidplayer.R
import com.cyrira.androidplayer.bean.payment.SkuPaymentMethod
import com.cyrira.androidplayer.bean.purchase.CoinSku
import com.cyrira.androidplayer.bean.shorts.BaseEpisode
import com.cyrira.androidplayer.bean.subs.SubsSku
import com.cyrira.androidplayer.databinding.ViewPaymentMethodBtnBinding
import com.cyrira.androidplayer.manager.configure.abtest.ABTestFactory
import com.cyrira.androidplayer.repo.account.AccountRepo
import ext.PriceTextParser
import ext.TextViewHelper
import ext.ViewVisibility
import payment.PayTypeHolder
import payment.SkuPriceHelper
import purchase.PaymentSkuView
import util.EventReporter
import util.SubsUnitFormatter

/**
 * Pay button for one SKU: either a coin SKU or a subscription SKU, depending on which init method
 * was called last. It shows a native-price row and an other-pay row, or just a single pay button.
 */
class PaymentMethodBtnView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr), PaymentSkuView  {

    /**
     * Inflated and attached to this layout on first access, so the children exist only after the
     * first bind.
     */
    private val binding: ViewPaymentMethodBtnBinding by lazy {
        ViewPaymentMethodBtnBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )
    }

    // 1: coins, 2: subscription
    private var payMode = 2

    /**
     * Fills the other-pay row with the cheapest non-excluded method price, and the Google Pay row
     * with the SKU's own price text. Coins have no period, so both unit labels are hidden.
     */
    private fun bindCoinSku(sku: CoinSku) {
        // Takes the lowest positive amount among non-excluded pay types, using firstAmount for
        // first-buy entries. Example: payAmount 4.99 and a first-buy firstAmount of 0.99 give
        // 0.99. An empty list, or all amounts at or below zero, falls back to originalPrice.
        val price = sku.productExtendList
            ?.filter { it.payType != PayTypeHolder.excludedPayType() }
            ?.mapNotNull { if (it.isFirstBuy == true) it.firstAmount else it.payAmount }
            ?.filter { it > 0f }
            ?.minOrNull()
            ?: sku.originalPrice

        // Only non-excluded methods supply the currency symbol, but the fallback currency code
        // below may come from any method.
        val currencyUnit = sku.productExtendList?.firstOrNull {
            it.currencyUnit != null && it.payType != PayTypeHolder.excludedPayType()
        }?.currencyUnit

        // Without a symbol, the code gets "$" and a space appended. Example: "USD" and 4.99 give
        // "USD$ 4.99".
        val showOriginPriceText = if (currencyUnit == null) {
            val currency = sku.productExtendList?.firstOrNull {
                it.currency != null
            }?.currency

            "$currency\$ $price"
        } else {
            "$currencyUnit$price"
        }

        // A null split puts the whole text in the price view and hides the separate currency view.
        PriceTextParser.splitPriceText(showOriginPriceText)
            ?.let {
                if (!TextUtils.isEmpty(it.first)) {
                    ViewVisibility.visible(binding.tvOtherPayCurrency)
                    binding.tvOtherPayCurrency.text = it.first
                }
                else {
                    ViewVisibility.gone(binding.tvOtherPayCurrency)
                }
                binding.tvOtherPayPrice.text = it.second
            }
            ?: kotlin.run {
                binding.tvOtherPayPrice.text = showOriginPriceText
                ViewVisibility.gone(binding.tvOtherPayCurrency)
            }

        binding.tvOtherPayUnit.visibility = View.GONE

        // A null discountPercent counts as 0, so the label shows only when some non-excluded
        // method has a positive discount.
        val discountCoinsPercent = sku.productExtendList
            ?.filter { it.payType != PayTypeHolder.excludedPayType() }
            ?.maxOfOrNull { it.discountPercent ?: 0 }
            ?: 0
        if (discountCoinsPercent > 0) {
            binding.tvDiscount.text = context.getString(R.string.payment_discount_coins_label, "$discountCoinsPercent")
            binding.tvDiscount.visibility = View.VISIBLE
        }
        else {
            // INVISIBLE keeps the label's space in the layout, unlike the GONE set earlier in
            // bindSku.
            binding.tvDiscount.visibility = View.INVISIBLE
        }

        binding.layoutGooglePay.visibility = View.VISIBLE
        (sku.priceText ?: sku.originPriceText)?.let { showPriceText -> PriceTextParser.splitPriceText(showPriceText) }
            ?.let {
                if (!TextUtils.isEmpty(it.first)) {
                    ViewVisibility.visible(binding.tvGooglePayCurrency)
                    binding.tvGooglePayCurrency.text = it.first
                }
                else {
                    ViewVisibility.gone(binding.tvGooglePayCurrency)
                }
                binding.tvGooglePayPrice.text = it.second
            }
            ?: kotlin.run {
                // When parsing fails, originPriceText is shown even if priceText was the one
                // parsed.
                binding.tvGooglePayPrice.text = sku.originPriceText
                ViewVisibility.gone(binding.tvGooglePayCurrency)
            }
        ViewVisibility.gone(binding.tvGooglePayUnit)
        ViewVisibility.gone(binding.tvGooglePayOrgPrice)
    }

    /**
     * Same layout as bindCoinSku, plus period units, a cycle-count discount label and a
     * struck-through original price when the SKU discount is enabled.
     */
    private fun bindSubsSku(sku: SubsSku) {
        // init price
        val price = sku.productExtendList
            ?.filter { it.payType != PayTypeHolder.excludedPayType() }
            ?.mapNotNull { if (it.isFirstBuy == true) it.firstAmount else it.payAmount }
            ?.filter { it > 0f }
            ?.minOrNull()
            ?: sku.payAmount

        val currencyUnit = sku.productExtendList?.firstOrNull {
            it.currencyUnit != null && it.payType != PayTypeHolder.excludedPayType()
        }?.currencyUnit

        val showOriginPriceText = if (currencyUnit == null) {
            val currency = sku.productExtendList?.firstOrNull {
                it.currency != null
            }?.currency

            "$currency\$ $price"
        } else {
            "$currencyUnit$price"
        }

        PriceTextParser.splitPriceText(showOriginPriceText)
            ?.let {
                if (!TextUtils.isEmpty(it.first)) {
                    ViewVisibility.visible(binding.tvOtherPayCurrency)
                    binding.tvOtherPayCurrency.text = it.first
                }
                else {
                    ViewVisibility.gone(binding.tvOtherPayCurrency)
                }
                binding.tvOtherPayPrice.text = it.second
            }
            ?: kotlin.run {
                binding.tvOtherPayPrice.text = showOriginPriceText
                ViewVisibility.gone(binding.tvOtherPayCurrency)
            }

        // init unit
        val unitText: CharSequence = when(sku.type) {
            // SKU types 1/5 are weekly, 2/6 monthly and 4/7 yearly. Any other type gets an empty
            // unit.
            1, 5 -> {
                SubsUnitFormatter.getText(R.string.subs_type_week_unit)
            }
            2, 6 -> {
                SubsUnitFormatter.getText(R.string.subs_type_month_unit)
            }
            4, 7 -> {
                SubsUnitFormatter.getText(R.string.subs_type_year_unit)
            }
            else -> ""
        }
        // An empty unit hides the other-pay unit view instead of leaving a blank gap.
        if (unitText.isEmpty()) {
            ViewVisibility.gone(binding.tvOtherPayUnit)
        }
        else {
            binding.tvOtherPayUnit.text = unitText
            ViewVisibility.visible(binding.tvOtherPayUnit)
        }

        // init discount
        val discountMethod = sku.productExtendList
            ?.filter { it.payType != PayTypeHolder.excludedPayType() }
            ?.maxByOrNull { it.discountPercent ?: 0 }
        // This is the percent of the method with the highest discount, and that same method
        // supplies discountPeriodNum.
        val discountRate = discountMethod?.discountPercent ?: 0
        if (discountRate > 0) {
            binding.tvDiscount.text = StringBuilder().apply {
                val discountPeriodNum = discountMethod?.discountPeriodNum ?: 0
                // The cycle count is prefixed only for discounts lasting more than one period. The
                // result is the cycle text, " | ", then the off label.
                if (discountPeriodNum > 1) {
                    append(SkuPaymentMethod.formatCycleCount(discountPeriodNum, sku.type))
                    append(" | ")
                }
                append(context.getString(R.string.discount_label_off, "$discountRate"))
            }.toString()
            binding.tvDiscount.visibility = View.VISIBLE
        }
        else {
            binding.tvDiscount.visibility = View.INVISIBLE
        }

        // price
        binding.layoutGooglePay.visibility = View.VISIBLE

        (if (sku.enableDiscount()) sku.discountPriceText else sku.originPriceText)
            ?.let { showPriceText -> PriceTextParser.splitPriceText(showPriceText) }
            ?.let {
                if (!TextUtils.isEmpty(it.first)) {
                    ViewVisibility.visible(binding.tvGooglePayCurrency)
                    binding.tvGooglePayCurrency.text = it.first
                }
                else {
                    ViewVisibility.gone(binding.tvGooglePayCurrency)
                }
                binding.tvGooglePayPrice.text = it.second
            }
            ?: kotlin.run {
                binding.tvGooglePayPrice.text = sku.originPriceText
                ViewVisibility.gone(binding.tvGooglePayCurrency)
            }

        // init unit of the Google Pay price
        val productUnit = when (sku.type) {
            1, 5 -> {
                context.getString(R.string.subs_type_week_unit)
            }
            2, 6 -> {
                context.getString(R.string.subs_type_month_unit)
            }
            4, 7 -> {
                context.getString(R.string.subs_type_year_unit)
            }
            else -> ""
        }

        // Always shown for subscriptions, even when productUnit is empty.
        ViewVisibility.visible(binding.tvGooglePayUnit)
        binding.tvGooglePayUnit.text = productUnit

        // init origin price
        if (sku.enableDiscount()) {
            // The original price is shown struck through only while the discounted text is the one
            // displayed above.
            ViewVisibility.visible(binding.tvGooglePayOrgPrice)
            binding.tvGooglePayOrgPrice.text = sku.originPriceText
            TextViewHelper.setStrikeThrough(binding.tvGooglePayOrgPrice, true)
        }
        else {
            ViewVisibility.gone(binding.tvGooglePayOrgPrice)
        }
    }

    /**
     * Decides the overall visibility, binds the price rows for the current payMode and
     * re-registers all click listeners. The view can be re-bound, so every visibility is reset
     * each call.
     */
    private fun bindSku(
        scene: String,
        coinSku: CoinSku?,
        subsSku: SubsSku?,
        startVipSku: SubsSku?,
        source: String?,
        episode: BaseEpisode?,
        page: String?,
        pageName: String?,
        listener: PaymentBtnListener?,
        abTestValue: String?
    ) {
        // With nothing to sell, the whole button disappears.
        if (subsSku == null && coinSku == null) {
            visibility = View.GONE
            return
        }

        val isSubs = AccountRepo.isVip()
        val canSubs = AccountRepo.isStartVipEnabled()

        // Subscription mode hides the button for users who are already VIP or already in this
        // subscription. It also hides it when start-VIP is enabled but no start-VIP SKU was
        // supplied.
        if (payMode == 2) {
            var needHide = false
            if ((subsSku?.inSubscription == true) || isSubs) {
                needHide = true
            } else if (canSubs && startVipSku == null && subsSku?.inSubscription != true) {
                needHide = true
            }

            if (needHide) {
                visibility = View.GONE
                return
            }
        }

        // These defaults run before the per-mode bind, because bindCoinSku and bindSubsSku
        // overwrite some of them, such as tvDiscount.
        binding.layoutGooglePay.visibility = View.VISIBLE
        binding.tvDiscount.visibility = View.GONE
        binding.layoutOtherPay.visibility = View.VISIBLE
        binding.btnPay.visibility = View.GONE
        visibility = View.VISIBLE

        // Stays false if the SKU for the current mode is null, which forces the single pay button
        // below.
        var bind = false
        when(payMode) {
            1 -> {
                if (coinSku != null) {
                    bind = SkuPriceHelper.canShowCoinPayMethods(coinSku)
                    bindCoinSku(coinSku)
                }
            }
            2 -> {
                if (subsSku != null) {
                    bind = SkuPriceHelper.canShowSubsPayMethods(subsSku)
                    bindSubsSku(subsSku)
                }
            }
        }

        // For non-VIP users with start-VIP enabled in subscription mode, only the single pay
        // button is shown, whatever the price rows contain.
        var showBeforeAndAfter = canSubs
                && !isSubs
                && payMode == 2
        if (bind && !showBeforeAndAfter) {
            binding.btnPay.visibility = View.GONE
        }
        else {
            // This overrides whatever the per-mode bind made visible.
            binding.layoutGooglePay.visibility = View.GONE
            binding.tvDiscount.visibility = View.GONE
            binding.layoutOtherPay.visibility = View.GONE
            binding.btnPay.visibility = View.VISIBLE
        }
        // Listeners are replaced on every bind and capture this call's SKUs. payMode is read when
        // the click happens.
        binding.btnPay.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                when(payMode) {
                    1 -> listener?.onOtherPayClick(payMode, coinSku)
                    2 -> listener?.onOtherPayClick(payMode, subsSku = subsSku, startVipSubsSku = startVipSku)
                }
            }
        })
        binding.layoutOtherPay.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                when(payMode) {
                    1 -> listener?.onOtherPayClick(payMode, coinSku)
                    2 -> listener?.onOtherPayClick(payMode, subsSku = subsSku, startVipSubsSku = startVipSku)
                }
            }
        })
        // Only the Google Pay path reports a click event, with payStatus 0. The other-pay clicks
        // just call the listener.
        binding.layoutGooglePay.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                when(payMode) {
                    1 -> {
                        listener?.onGooglePayClick(payMode, coinSku)
                        // payType lists the non-excluded pay types joined by commas. countryCode
                        // comes from the first method, whatever its pay type.
                        coinSku?.let { sku ->
                            EventReporter.reportPayClick(
                                EventReporter.EventParams(
                                    paymentMode = payMode,
                                    source = source,
                                    skuID = sku.gpSkuId,
                                    skuProductID = sku.skuProductId,
                                    sceneType = sku.skuModelConfigId,
                                    countryCode = sku.productExtendList?.firstOrNull()?.countryCode,
                                    shortPlayId = episode?.shortPlayId,
                                    episodeId = episode?.id,
                                    episodeSerialNumber = episode?.episodeNum,
                                    payType = sku.productExtendList?.filter { it.payType != PayTypeHolder.excludedPayType() }?.mapNotNull { it.payType }?.joinToString(","),
                                    pageName = pageName,
                                    page = page,
                                    scene = scene,
                                    abTestKey = ABTestFactory.getPayBtnABTest().abTestKey,
                                    abTestValue = ABTestFactory.getPayBtnABTest().abTestValue(),
                                    payStatus = 0,
                                    price = sku.ev,
                                    currencyInfo = sku.h5JsonParam,
                                    abTestValues = abTestValue,
                                )
                            )
                        }
                    }
                    2 -> {
                        listener?.onGooglePayClick(payMode, subsSku = subsSku)
                        subsSku?.let { sku ->
                            EventReporter.reportPayClick(
                                EventReporter.EventParams(
                                    paymentMode = payMode,
                                    source = source,
                                    skuID = sku.skuId,
                                    skuProductID = sku.productId,
                                    countryCode = sku.productExtendList?.firstOrNull()?.countryCode,
                                    shortPlayId = episode?.shortPlayId,
                                    episodeId = episode?.id,
                                    episodeSerialNumber = episode?.episodeNum,
                                    payType = sku.productExtendList?.filter { it.payType != PayTypeHolder.excludedPayType() }?.mapNotNull { it.payType }?.joinToString(","),
                                    pageName = pageName,
                                    page = page,
                                    scene = scene,
                                    abTestKey = ABTestFactory.getPayBtnABTest().abTestKey,
                                    abTestValue = ABTestFactory.getPayBtnABTest().abTestValue(),
                                    payStatus = 0,
                                    price = sku.ev,
                                    currencyInfo = sku.h5JsonParam,
                                    abTestValues = abTestValue,
                                )
                            )
                        }
                    }
                }
            }
        })
    }

    override fun initCoinSku(
        scene: String,
        sku: CoinSku?,
        source: String?,
        episode: BaseEpisode?,
        listener: PaymentBtnListener?,
        abTestValue: String?,
    ) {
        // This must be set before bindSku, which reads payMode to pick the branch.
        payMode = 1
        bindSku(scene, sku, null, null, source, episode, null, null, listener, abTestValue)
    }

    override fun initSubsSku(
        scene: String,
        subsSku: SubsSku?,
        source: String?,
        episode: BaseEpisode?,
        listener: PaymentBtnListener?,
        abTestValue: String?,
        startVipSubsSKu: SubsSku?
    ) {
        // page and pageName are always passed as null from both init methods.
        payMode = 2
        bindSku(scene, null, subsSku, startVipSubsSKu, source, episode, null, null, listener, abTestValue)
    }

    override fun isBtnVisibility(): Boolean {
        return this.isVisible
    }

    override fun setBtnVisibility(visible: Int) {
        this.visibility = visible
    }
}
