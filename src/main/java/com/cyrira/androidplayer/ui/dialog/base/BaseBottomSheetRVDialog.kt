/*
 * A bottom sheet dialog base that holds a RecyclerView adapter and releases it when the dialog
 * detaches from its window. The adapter may be a BaseAdapter or a WrapperAdapter around one, and
 * getAdapter unwraps either form.
 */
package com.cyrira.androidplayer.ui.dialog.base

import android.content.Context
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.cyrira.androidplayer.adapter.base.BaseAdapter
import com.cyrira.androidplayer.adapter.base.WrapperAdapter

open class BaseBottomSheetRVDialog<D, VDB : ViewDataBinding>(context: Context) : BaseBottomSheetDialog<VDB>(context) {

    protected var adapter: RecyclerView.Adapter<*>? = null

    override val logTag: String
        get() = "BaseBottomSheetRVDialog"

    /**
     * Empty by default, so subclasses only override it when they need view setup.
     */
    override fun initViews() {}

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        getAdapter()?.release()
    }

    /**
     * The casts are unchecked against D. The method returns null when the adapter is null, is
     * neither type, or wraps something other than a BaseAdapter.
     */
    fun getAdapter(): BaseAdapter<D>? {
        return if (adapter is BaseAdapter<*>) {
            adapter as? BaseAdapter<D>
        } else {
            val wrapperAdapter =  adapter as? WrapperAdapter
            wrapperAdapter?.getWrappedAdapter() as? BaseAdapter<D>
        }
    }
}
