package com.cyrira.androidplayer.ui.fragment.base

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.annotation.StringRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cyrira.androidplayer.adapter.base.BaseAdapter
import com.cyrira.androidplayer.log.Logger
import com.solrinix.aar.pagestate.StateViewGroup
import live.shorttv.apps.R
import org.greenrobot.eventbus.EventBus

/**
 * Base of a page with a toolbar (back, title, a text menu) over one list, the RecyclerView
 * "recycler_view" of its layout. An error covers the page until the list is set again (a tap on it
 * runs [loadData] again); back goes to [onBackPressed], which pops the page. The page is registered
 * on the EventBus while its views live.
 */
abstract class ToolbarListFragment<T, B : ViewDataBinding> : Fragment() {

    lateinit var binding: B
        private set

    var coinAdapter: BaseAdapter<T>? = null
        private set

    var recyclerView: RecyclerView? = null
        private set

    private var stateView: StateViewGroup? = null
    private var toolbar: View? = null
    private var loaded = false

    abstract fun getLayoutId(): Int

    /** Whether [loadData] waits for the page's first resume instead of running with its views. */
    open fun isLazyLoad(): Boolean = false

    open fun isToolbarEnabled(): Boolean = false

    open fun getPageName(): String = javaClass.simpleName

    open fun loadData() {
    }

    open fun onBackPressed() {
        popBackStack()
    }

    open fun onRelease() {
        coinAdapter?.release()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false)
        val page = LinearLayout(inflater.context).apply { orientation = LinearLayout.VERTICAL }
        if (isToolbarEnabled()) {
            toolbar = inflater.inflate(R.layout.view_toolbar, page, false).also {
                it.findViewById<View>(R.id.toolbar_back_iv).setOnClickListener { onBackPressed() }
                page.addView(it)
            }
        }
        stateView = StateViewGroup(inflater.context).also {
            it.addView(binding.root, 0)
            it.setOnRetryListener { it.showLoading(); loadData() }
            page.addView(it, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        }
        return page
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventBus.getDefault().register(this)
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() = onBackPressed()
        })
        initRecyclerView()
        if (!isLazyLoad()) loadData()
    }

    override fun onResume() {
        super.onResume()
        if (isLazyLoad() && !loaded) {
            loaded = true
            loadData()
        }
    }

    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        onRelease()
        stateView = null
        toolbar = null
        super.onDestroyView()
    }

    /** Puts the adapter set so far on the list, with a vertical layout. */
    open fun initRecyclerView() {
        val list = recyclerView ?: binding.root.findViewById<RecyclerView>(R.id.recycler_view) ?: return
        recyclerView = list
        list.layoutManager = LinearLayoutManager(context)
        list.adapter = coinAdapter
    }

    fun setCoinAdapter(adapter: BaseAdapter<T>) {
        coinAdapter = adapter
    }

    /** Shows [list]; [refresh] replaces what the list held, otherwise it is added at the end. */
    fun setListData(refresh: Boolean, list: List<T>?) {
        stateView?.showContent()
        coinAdapter?.setData(refresh, list)
    }

    fun resetList() {
        coinAdapter?.clear()
    }

    /** Covers the page with [msg] ([isNetwork]: the network error) when [show], else shows the page. */
    fun showErrorState(show: Boolean, isNetwork: Boolean, msg: String?) {
        when {
            !show -> stateView?.showContent()
            isNetwork -> stateView?.showMessage(getString(R.string.common_network_error))
            else -> stateView?.showMessage(msg ?: getString(R.string.common_load_failed))
        }
    }

    fun setToolbarTitle(@StringRes resId: Int) {
        toolbar?.findViewById<TextView>(R.id.toolbar_title_tv)?.setText(resId)
    }

    fun setToolbarMenuText(@StringRes resId: Int, onClick: (View) -> Unit) {
        toolbar?.findViewById<TextView>(R.id.toolbar_menu_tv)?.apply {
            setText(resId)
            visibility = View.VISIBLE
            setOnClickListener { onClick(it) }
        }
    }

    /** Leaves the page: pops it when it is on the back stack, else finishes its screen. */
    fun popBackStack() {
        if (parentFragmentManager.backStackEntryCount > 0) parentFragmentManager.popBackStack() else activity?.finish()
    }

    fun getBaseActivity(): Activity? = activity

    fun showToast(@StringRes resId: Int) {
        context?.let { Toast.makeText(it, resId, Toast.LENGTH_SHORT).show() }
    }

    fun logDebug(msg: String) = Logger.d(getPageName(), msg)

    fun logInfo(msg: String) = Logger.i(getPageName(), msg)

    fun logError(msg: String) = Logger.e(getPageName(), msg)
}
