package com.cyrira.androidplayer.ui.fragment.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.cyrira.androidplayer.adapter.base.BaseAdapter
import live.shorttv.apps.R

/**
 * A dialog around one list (the RecyclerView "recycler_view" of its layout), full width and
 * [getContentHeight] high. Subclasses set the list up in [setupList] and free what they hold in
 * [onRelease].
 */
abstract class ListDialogFragment<T, B : ViewDataBinding> : BaseDialogFragment() {

    private var binding: B? = null
    private var listAdapter: BaseAdapter<T>? = null
    private var layoutManager: RecyclerView.LayoutManager? = null
    private val decorations = mutableListOf<RecyclerView.ItemDecoration>()

    /** Whether the dialog is paused (not in front). */
    protected var mPaused = false

    abstract fun getLayoutRes(): Int

    open fun getContentHeight(): Int = ViewGroup.LayoutParams.WRAP_CONTENT

    open fun getBottomPadding(): Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.FullScreenDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val b = DataBindingUtil.inflate<B>(inflater, getLayoutRes(), container, false)
        binding = b
        return b.root.apply { setPadding(paddingLeft, paddingTop, paddingRight, getBottomPadding()) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupList()
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, getContentHeight())
    }

    override fun onResume() {
        super.onResume()
        mPaused = false
    }

    override fun onPause() {
        super.onPause()
        mPaused = true
    }

    override fun onDestroyView() {
        onRelease()
        binding = null
        super.onDestroyView()
    }

    /** Puts the adapter, layout manager and decorations set so far on the list. */
    open fun setupList() {
        getListView()?.let { list ->
            layoutManager?.let { list.layoutManager = it }
            decorations.forEach { list.addItemDecoration(it) }
            list.adapter = listAdapter
        }
    }

    open fun onRelease() {
        listAdapter?.release()
    }

    fun setListAdapter(adapter: BaseAdapter<T>) {
        listAdapter = adapter
    }

    fun setListLayoutManager(manager: RecyclerView.LayoutManager) {
        layoutManager = manager
    }

    fun addListItemDecoration(decoration: RecyclerView.ItemDecoration) {
        decorations.add(decoration)
    }

    /** Shows [list]; [refresh] replaces what the list held, otherwise it is added at the end. */
    fun setListData(refresh: Boolean, list: List<T>?) {
        listAdapter?.setData(refresh, list)
    }

    fun getListView(): RecyclerView? = binding?.root?.findViewById(R.id.recycler_view)

    fun getListAdapter(): BaseAdapter<T>? = listAdapter

    fun getBinding(): B = binding!!
}
