package com.cyrira.androidplayer.ui.fragment.base

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cyrira.androidplayer.adapter.base.BaseAdapter
import com.cyrira.androidplayer.log.Logger
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import live.shorttv.apps.R
import org.greenrobot.eventbus.EventBus

/**
 * A bottom sheet around one list: the RecyclerView "recycler_view" of its layout, inflated from the
 * ViewStub "recycler_view_viewstub" where the layout keeps it there. Subclasses put the adapter,
 * layout manager (vertical unless set) and decorations in [initRecyclerView], load in [loadData]
 * and free what they hold in [release]; those with subscribers say so in [useEventBus].
 */
abstract class BottomSheetListFragment<T, B : ViewDataBinding> : BottomSheetDialogFragment() {

    lateinit var binding: B
        private set

    var adapter: BaseAdapter<T>? = null
        private set

    var recyclerView: RecyclerView? = null
        private set

    private var layoutManager: RecyclerView.LayoutManager? = null
    private val decorations = mutableListOf<RecyclerView.ItemDecoration>()

    abstract fun getLayoutId(): Int

    open fun getDimAmount(): Float = 0.5f

    /** Whether the sheet opens fully expanded. */
    open fun isFullscreen(): Boolean = false

    open fun useEventBus(): Boolean = false

    open fun getLogTag(): String = javaClass.simpleName

    open fun loadData() {
    }

    open fun release() {
        adapter?.release()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (useEventBus()) EventBus.getDefault().register(this)
        initRecyclerView()
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setDimAmount(getDimAmount())
        if (isFullscreen()) {
            (dialog as? BottomSheetDialog)?.behavior?.apply {
                skipCollapsed = true
                state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
    }

    override fun onDestroyView() {
        if (useEventBus()) EventBus.getDefault().unregister(this)
        release()
        super.onDestroyView()
    }

    /** Puts the adapter, layout manager and decorations set so far on the list. */
    open fun initRecyclerView() {
        val root = binding.root
        val list = recyclerView
            ?: (root.findViewById<ViewStub>(R.id.recycler_view_viewstub)?.inflate() ?: root.findViewById(R.id.recycler_view))
                as? RecyclerView ?: return
        recyclerView = list
        list.layoutManager = layoutManager ?: LinearLayoutManager(context)
        decorations.forEach { list.addItemDecoration(it) }
        list.adapter = adapter
    }

    fun setAdapter(adapter: BaseAdapter<T>) {
        this.adapter = adapter
    }

    fun setLayoutManager(manager: RecyclerView.LayoutManager) {
        layoutManager = manager
    }

    fun setItemDecoration(decoration: RecyclerView.ItemDecoration) {
        decorations.add(decoration)
    }

    /** Shows [list]; [refresh] replaces what the list held, otherwise it is added at the end. */
    fun updateList(refresh: Boolean, list: List<T>?) {
        adapter?.setData(refresh, list)
    }

    fun clearData() {
        adapter?.clear()
    }

    fun notifyDataChanged() {
        adapter?.notifyDataSetChanged()
    }

    fun getBaseActivity(): Activity? = activity

    fun currentOrientation(): Int = resources.configuration.orientation

    fun showToast(@StringRes resId: Int) {
        context?.let { Toast.makeText(it, resId, Toast.LENGTH_SHORT).show() }
    }

    fun logDebug(msg: String) = Logger.d(getLogTag(), msg)

    fun logInfo(msg: String) = Logger.i(getLogTag(), msg)

    fun logWarning(msg: String) = Logger.w(getLogTag(), msg)

    fun logError(msg: String) = Logger.e(getLogTag(), msg)
}
