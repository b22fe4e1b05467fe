package com.cyrira.androidplayer.ui.view.banner

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.viewpager2.widget.ViewPager2
import com.cyrira.androidplayer.adapter.base.BaseAdapter

/**
 * A pager of banners, one page at a time, whose pages an adapter draws. With auto play it turns to
 * the next page every interval, back to the first after the last, while it is on screen and its
 * lifecycle is resumed.
 */
class BannerViewPager<T>(context: Context) : FrameLayout(context), DefaultLifecycleObserver {

    private val viewPager = ViewPager2(context)
    private var adapter: BaseAdapter<T>? = null
    private var autoPlay = false
    private var interval = 3000
    private var resumed = true
    private var onPageClick: ((View, Int) -> Unit)? = null
    private val turnPage = Runnable {
        val count = adapter?.itemCount ?: 0
        if (count > 1) viewPager.setCurrentItem((viewPager.currentItem + 1) % count, true)
        schedule()
    }

    init {
        addView(viewPager, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun setAdapter(adapter: BaseAdapter<T>) {
        this.adapter = adapter
        adapter.setOnItemClickListener { view, _, position -> onPageClick?.invoke(view, position) }
        viewPager.adapter = adapter
    }

    /** Each page fills the pager: style 0, the only one there is. */
    fun setPageStyle(style: Int) {
    }

    fun setAutoPlay(autoPlay: Boolean) {
        this.autoPlay = autoPlay
        schedule()
    }

    fun setInterval(interval: Int) {
        this.interval = interval
    }

    /** ViewPager2 turns a page at its own speed, so the duration is not used. */
    fun setScrollDuration(duration: Int) {
    }

    /** The pager plays only while [lifecycle] is resumed; null plays whenever it is on screen. */
    fun registerLifecycle(lifecycle: Lifecycle?) {
        lifecycle ?: return
        resumed = lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)
        lifecycle.addObserver(this)
    }

    /** The pager draws no indicator of its own; its row shows one. */
    fun showIndicator(show: Boolean) {
    }

    fun setOnPageClickListener(listener: (View, Int) -> Unit) {
        onPageClick = listener
    }

    fun registerOnPageChangeCallback(callback: ViewPager2.OnPageChangeCallback) {
        viewPager.registerOnPageChangeCallback(callback)
    }

    /** Shows [list] from its first page. */
    fun create(list: List<T>?) {
        adapter?.setData(true, list)
        viewPager.setCurrentItem(0, false)
        schedule()
    }

    override fun onResume(owner: LifecycleOwner) {
        resumed = true
        schedule()
    }

    override fun onPause(owner: LifecycleOwner) {
        resumed = false
        schedule()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        owner.lifecycle.removeObserver(this)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        schedule()
    }

    override fun onDetachedFromWindow() {
        removeCallbacks(turnPage)
        super.onDetachedFromWindow()
    }

    private fun schedule() {
        removeCallbacks(turnPage)
        if (autoPlay && resumed && isAttachedToWindow) postDelayed(turnPage, interval.toLong())
    }
}
