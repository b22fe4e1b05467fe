package com.cyrira.androidplayer.ui.fragment.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cyrira.androidplayer.adapter.base.BaseAdapter
import com.solrinix.aar.pagestate.StateViewGroup
import live.shorttv.apps.R

/**
 * A paged list (the RecyclerView "recycler_view" of [getLayoutRes]): page 1 is loaded when the view
 * is made, the next page when the list is scrolled to its end; an empty list shows [getEmptyLayoutRes],
 * a failed first page its message (tap to retry).
 */
abstract class RefreshFragment<T, B : ViewDataBinding> : Fragment() {

    protected var binding: B? = null
    private var stateView: StateViewGroup? = null
    private var emptyStub: ViewStub? = null
    private var recyclerView: RecyclerView? = null
    private var adapter: BaseAdapter<T>? = null
    private val decorations = mutableListOf<RecyclerView.ItemDecoration>()
    private var page = 0
    private var requestedPage = 0
    private var loading = false
    private var hasMore = true

    abstract fun getLayoutRes(): Int

    abstract fun getEmptyLayoutRes(): Int

    abstract fun clearViewCache()

    abstract fun getPageName(): String

    /** Asks for the first page; its answer comes back through [setData] or [showError]. */
    open fun onRefresh(page: Int, pageSize: Int) {
    }

    /** Asks for the page after the last one shown. */
    open fun onLoadMore(page: Int, pageSize: Int) {
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val b = DataBindingUtil.inflate<B>(inflater, getLayoutRes(), container, false)
        binding = b
        return StateViewGroup(inflater.context).also {
            it.addView(b.root, 0)
            emptyStub = ViewStub(inflater.context, getEmptyLayoutRes()).also { stub -> it.addView(stub, 1) }
            it.setOnRetryListener { refresh() }
            stateView = it
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recyclerView = view.findViewById(R.id.recycler_view)
        setupList()
        refresh()
    }

    override fun onDestroyView() {
        adapter?.release()
        recyclerView = null
        emptyStub = null
        stateView = null
        binding = null
        super.onDestroyView()
    }

    /** Puts the adapter and the decorations set so far on the list and loads more at its end. */
    open fun setupList() {
        val list = recyclerView ?: return
        list.layoutManager = LinearLayoutManager(list.context)
        decorations.forEach { list.addItemDecoration(it) }
        list.adapter = adapter
        list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (!recyclerView.canScrollVertically(1)) loadMore()
            }
        })
    }

    fun setAdapter(adapter: BaseAdapter<T>) {
        this.adapter = adapter
    }

    fun addItemDecoration(decoration: RecyclerView.ItemDecoration) {
        decorations.add(decoration)
    }

    private fun refresh() {
        loading = true
        requestedPage = 1
        if (adapter?.isEmpty() != false) stateView?.showLoading()
        onRefresh(requestedPage, PAGE_SIZE)
    }

    private fun loadMore() {
        if (loading || !hasMore || page == 0) return
        loading = true
        requestedPage = page + 1
        onLoadMore(requestedPage, PAGE_SIZE)
    }

    /**
     * The answer to the last request: page 1 replaces the list, a later page is added at its end.
     * A page shorter than [PAGE_SIZE], or [noMore], ends the paging.
     */
    fun setData(list: List<T>?, noMore: Boolean) {
        val adapter = adapter ?: return
        loading = false
        adapter.setData(requestedPage == 1, list)
        page = requestedPage
        hasMore = !noMore && (list?.size ?: 0) >= PAGE_SIZE
        stateView?.showContent()
        emptyStub?.visibility = if (adapter.isEmpty()) View.VISIBLE else View.GONE
    }

    /** Shows the loading state, or the failure [msg] over a list that holds nothing yet. */
    fun showError(throwable: Throwable?, loading: Boolean, msg: String?) {
        this.loading = loading
        when {
            loading -> stateView?.showLoading()
            adapter?.isEmpty() != false -> stateView?.showMessage(msg ?: getString(R.string.common_load_failed))
            else -> stateView?.showContent()
        }
    }

    companion object {
        private const val PAGE_SIZE = 20
    }
}
