/*
 * Wraps each page in a StateViewGroup built in code and keeps two flags a subclass can read.
 * initialized is true from the end of onViewCreated to the start of onDestroyView, and paused is
 * true outside resume. Subclasses build views in initViews, free them in releaseViews, and switch
 * states from their loadData results.
 */
package com.cyrira.androidplayer.ui.fragment.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import com.cyrira.androidplayer.log.Logger
import com.cyrira.androidplayer.utils.DeviceUtil
import com.solrinix.aar.pagestate.StateViewGroup
import live.shorttv.apps.R
import org.greenrobot.eventbus.EventBus

/**
 * Base of the tab pages: inflates the page's binding inside a [StateViewGroup] that shows its
 * loading, empty and error states (an error is tapped to [loadData] again), keeps the page below the
 * status bar unless it is immersive, and registers it on the EventBus while its views live.
 */
abstract class PageStateFragment<B : ViewDataBinding> : Fragment() {

    protected lateinit var binding: B
    private var stateView: StateViewGroup? = null
    private var initialized = false
    /**
     * Starts true, so a page counts as paused until its first onResume.
     */
    private var paused = true

    abstract fun getLayoutId(): Int

    open fun isRegisterEventBus(): Boolean = false

    open fun isImmersive(): Boolean = false

    open fun getLogTag(): String = javaClass.simpleName

    open fun initViews() {
    }

    open fun releaseViews() {
    }

    open fun loadData() {
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false)
        return StateViewGroup(inflater.context).also {
            it.addView(binding.root, 0)
            if (!isImmersive()) it.setPadding(0, DeviceUtil.getStatusBarHeight(), 0, 0)
            // A retry shows loading before calling loadData again. The subclass must then switch
            // to content or another state from its result.
            it.setOnRetryListener { showLoadingState(); loadData() }
            stateView = it
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (isRegisterEventBus()) EventBus.getDefault().register(this)
        initViews()
        // Set only after initViews, so isInitialized() is false while the subclass is still
        // building its views.
        initialized = true
    }

    override fun onResume() {
        super.onResume()
        paused = false
    }

    override fun onPause() {
        super.onPause()
        paused = true
    }

    override fun onDestroyView() {
        // Cleared first, so isInitialized() is already false during releaseViews.
        initialized = false
        if (isRegisterEventBus()) EventBus.getDefault().unregister(this)
        releaseViews()
        // Dropped so that state calls after the view is destroyed do nothing instead of touching
        // the old view.
        stateView = null
        super.onDestroyView()
    }

    fun isInitialized(): Boolean = initialized

    fun isPaused(): Boolean = paused

    fun showContentState() {
        stateView?.showContent()
    }

    fun showLoadingState() {
        stateView?.showLoading()
    }

    fun showEmptyState() {
        stateView?.showMessage(getString(R.string.common_empty))
    }

    fun showErrorState(msg: String?) {
        // A null message falls back to common_load_failed.
        stateView?.showMessage(msg ?: getString(R.string.common_load_failed))
    }

    fun showNetworkErrorState() {
        stateView?.showMessage(getString(R.string.common_network_error))
    }

    fun showToast(@StringRes resId: Int) {
        context?.let { Toast.makeText(it, resId, Toast.LENGTH_SHORT).show() }
    }

    fun logD(msg: String) = Logger.d(getLogTag(), msg)

    fun logE(msg: String) = Logger.e(getLogTag(), msg)
}
