package com.cyrira.androidplayer.ui.view.pay

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.LayoutRes
import com.cyrira.androidplayer.bean.pay.CoinSku
import com.cyrira.androidplayer.log.Logger
import live.shorttv.apps.R

/**
 * Card of one [CoinSku]: coins, bonus, price and the subscript label, in the layout that
 * [getLayoutResource] names (ids `coins_tv`, `bonus_tv`, `price_tv`, `label_tv`; a layout may
 * leave any of them out). Subclasses find their own views in [bindViews] and show more in
 * [bindSku].
 */
abstract class BaseCoinSkuView : FrameLayout {
    /** The SKU shown, null until [bindSku]. */
    var mCoinSku: CoinSku? = null
        protected set
    protected var mLabelTV: TextView? = null
    private var coinsTv: TextView? = null
    private var bonusTv: TextView? = null
    private var priceTv: TextView? = null

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        LayoutInflater.from(context).inflate(getLayoutResource(), this, true)
        bindViews(context, attrs, 0)
    }

    @LayoutRes
    abstract fun getLayoutResource(): Int

    /** Called once, after the layout is inflated. */
    open fun bindViews(context: Context, attrs: AttributeSet?, defStyle: Int) {
        coinsTv = findViewById(R.id.coins_tv)
        bonusTv = findViewById(R.id.bonus_tv)
        priceTv = findViewById(R.id.price_tv)
        mLabelTV = findViewById(R.id.label_tv)
    }

    /** Shows [sku]; the bonus line and the label are hidden when the SKU has none. */
    open fun bindSku(sku: CoinSku) {
        mCoinSku = sku
        coinsTv?.text = sku.coinsUnit.toString()
        bonusTv?.let {
            it.text = context.getString(R.string.coin_sku_view_bonus, sku.giveCoinsUnit.toString())
            it.visibility = if (sku.giveCoinsUnit > 0) View.VISIBLE else View.GONE
        }
        priceTv?.text = sku.priceText
        mLabelTV?.let {
            it.text = sku.subscript
            it.visibility = if (sku.subscript.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
    }

    open fun getSTag(): String = "BaseCoinSkuView"

    protected fun log(msg: String) = Logger.d(getSTag(), msg)
}
