/*
 * Shows a coin SKU with a struck-through original price and a seconds countdown toward a fixed end
 * time. bindSku resets that end time only when a different SKU object arrives. startCountDownJob
 * cancels any earlier job, then works out the remaining seconds from the end time. Each tick
 * writes the remaining seconds back into the bound SKU's retentionSeconds and redraws the
 * countdown text. Expiry is reported through mListener, whether it is found at start or reached by
 * the coroutine.
 */
package com.cyrira.androidplayer.ui.view.pay

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.cyrira.androidplayer.bean.pay.CoinSku
import com.cyrira.androidplayer.ui.view.base.BaseTextView
import com.cyrira.androidplayer.utils.CoroutineUtil
import com.cyrira.androidplayer.utils.DeviceUtil
import com.cyrira.androidplayer.utils.TimeUtil
import ext.setStrikeThrough
import kotlinx.coroutines.Job
import live.shorttv.apps.R

/**
 * Remembers one end time per bound SKU, so restarting the countdown resumes toward that end time
 * instead of starting over from the SKU's retention; binding another SKU starts from its own.
 */
open class ActBlackFridayCoinSkuView: BaseCoinSkuView {
    private var countDownTv: BaseTextView? = null
    private var countDownJob: Job? = null
    private var originPriceTv: BaseTextView? = null

    // -1 until the first countdown fixes the end time
    private var endTimeSeconds: Long = -1

    var mListener: CountDownListener? = null

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun bindViews(context: Context, attrs: AttributeSet?, defStyle: Int) {
        super.bindViews(context, attrs, defStyle)

        countDownTv = findViewById(R.id.count_down_tv)
        originPriceTv = findViewById(R.id.origin_price_tv)
    }

    override fun bindSku(sku: CoinSku) {
        // Compared by identity, so binding the same object again keeps the saved end time, while
        // an equal but distinct object starts over.
        if (sku !== mCoinSku) endTimeSeconds = -1
        super.bindSku(sku)

        originPriceTv?.let {
            it.setStrikeThrough(true)
            it.text = sku.originPriceText
        }
    }

    fun cancelCountDownJob() {
        countDownJob?.let {
            it.cancel()
            log("cancelCountDownJob")
        }
        countDownJob = null
    }

    fun startCountDownJob() {
        // Cancelling first keeps at most one countdown coroutine writing to the text view and the
        // SKU.
        cancelCountDownJob()

        val currentTimeSeconds = DeviceUtil.currentTimeMillis() / 1000
        // Example: at 1000 s with 300 s retention the end becomes 1300 and 300 s remain;
        // restarting at 1100 gives 200. With no bound SKU the end equals now, so 0 remains.
        val retentionSeconds = if (endTimeSeconds == -1L) {
            endTimeSeconds = currentTimeSeconds + (mCoinSku?.retentionSeconds ?: 0)
            endTimeSeconds - currentTimeSeconds
        } else {
            endTimeSeconds - currentTimeSeconds
        }

        log("startCountDownJob -> ${retentionSeconds}s")
        // Already expired: the listener fires at once, no job is started and countDownJob stays
        // null.
        if (retentionSeconds <= 0) {
            mListener?.onCountDownFinished()
            return
        }

        countDownJob = CoroutineUtil.countDown(
            length = retentionSeconds.toInt(),
            onTick = {
                mCoinSku?.retentionSeconds = it.toLong()
                countDownTv?.text = TimeUtil.formatTime(it, true)
            },
            onFinished = {
                mListener?.onCountDownFinished()
            }
        )
    }

    override fun getLayoutResource(): Int {
        return R.layout.view_coin_sku_act_black_friday
    }

    override fun getSTag(): String {
        return "ActBlackFridayCoinSkuView"
    }

    fun hideCountDownTv() {
        countDownTv?.visibility = View.GONE
    }

    interface CountDownListener {
        fun onCountDownFinished()
    }
}
