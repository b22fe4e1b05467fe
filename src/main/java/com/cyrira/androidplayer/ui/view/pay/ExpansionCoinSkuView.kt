package com.cyrira.androidplayer.ui.view.pay

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import com.cyrira.androidplayer.bean.pay.CoinSku
import com.cyrira.androidplayer.utils.CoroutineUtil
import com.cyrira.androidplayer.utils.TimeUtil
import kotlinx.coroutines.Job
import live.shorttv.apps.R

/**
 * The limited-time expansion SKU (skuType 7): the base card plus the time the offer has left
 * (`count_down_tv`). [startAnimation] counts the SKU's retentionSeconds down while the card is on
 * screen; at zero the offer is gone and [mListener] is told to delete it.
 */
class ExpansionCoinSkuView : BaseCoinSkuView {
    private var countDownTv: TextView? = null
    private var countDownJob: Job? = null

    var mListener: OnDeleteListener? = null

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun bindViews(context: Context, attrs: AttributeSet?, defStyle: Int) {
        super.bindViews(context, attrs, defStyle)
        countDownTv = findViewById(R.id.count_down_tv)
    }

    override fun bindSku(sku: CoinSku) {
        super.bindSku(sku)
        countDownTv?.text = TimeUtil.formatTime(sku.retentionSeconds.toInt(), true)
    }

    /** Starts (or restarts) the countdown; the seconds left are written back into the SKU. */
    fun startAnimation() {
        stopAnimation()
        val seconds = mCoinSku?.retentionSeconds ?: return
        log("startAnimation -> ${seconds}s")
        if (seconds <= 0) {
            mListener?.onDelete()
            return
        }
        countDownJob = CoroutineUtil.countDown(
            length = seconds.toInt(),
            onTick = {
                mCoinSku?.retentionSeconds = it.toLong()
                countDownTv?.text = TimeUtil.formatTime(it, true)
            },
            onFinished = { mListener?.onDelete() }
        )
    }

    fun stopAnimation() {
        countDownJob?.cancel()
        countDownJob = null
    }

    override fun getLayoutResource(): Int = R.layout.view_coin_sku_expansion

    override fun getSTag(): String = "ExpansionCoinSkuView"

    interface OnDeleteListener {
        fun onDelete()
    }
}
