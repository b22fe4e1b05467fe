package com.cyrira.androidplayer.adapter.base

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.cyrira.androidplayer.BR
import com.cyrira.androidplayer.log.Logger
import java.util.Collections

/**
 * Base of the app's list adapters: the item list, item clicks and data-bound holders. Built with a
 * layout, it binds each item to that layout's "item" variable; subclasses make their own holders.
 */
open class BaseAdapter<T>() : RecyclerView.Adapter<BaseAdapter<T>.ViewHolder>() {

    @LayoutRes
    private var layoutRes: Int = 0
    private val dataList: MutableList<T> = Collections.synchronizedList(mutableListOf())
    private var onItemClickListener: OnItemClickListener<T>? = null

    constructor(@LayoutRes layoutRes: Int) : this() {
        this.layoutRes = layoutRes
    }

    fun interface OnItemClickListener<T> {
        fun onItemClick(view: View, item: T, position: Int)
    }

    open fun getLogTag(): String = "BaseAdapter"

    /** Whether items can be swiped away; none of the lists allows it unless it says so. */
    open fun isSwipeEnabled(): Boolean = false

    fun setOnItemClickListener(listener: OnItemClickListener<T>?) {
        onItemClickListener = listener
    }

    fun isEmpty(): Boolean = dataList.isEmpty()

    fun getData(): MutableList<T> = dataList

    fun getItem(position: Int): T? = dataList.getOrNull(position)

    override fun getItemCount(): Int = dataList.size

    fun addData(list: List<T>) {
        val start = dataList.size
        dataList.addAll(list)
        notifyItemRangeInserted(start, list.size)
    }

    /** Shows [list]; [refresh] replaces what the adapter held, otherwise it is added at the end. */
    open fun setData(refresh: Boolean, list: List<T>?) {
        if (refresh) clear()
        list?.let { addData(it) }
    }

    fun add(item: T) = append(item)

    fun append(item: T) {
        dataList.add(item)
        notifyItemInserted(dataList.size - 1)
    }

    fun insert(position: Int, item: T) {
        dataList.add(position, item)
        notifyItemInserted(position)
    }

    fun clear() {
        val size = dataList.size
        dataList.clear()
        notifyItemRangeRemoved(0, size)
    }

    open fun release() {
        onItemClickListener = null
    }

    fun logD(msg: String) = Logger.d(getLogTag(), msg)

    fun logE(msg: String) = Logger.e(getLogTag(), msg)

    /** [extra] is 0 unless a subclass passes its own. */
    open fun onCreateViewHolder(parent: ViewGroup, viewType: Int, extra: Int): ViewHolder {
        return ViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.context), layoutRes, parent, false))
    }

    final override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        onCreateViewHolder(parent, viewType, 0)

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        getItem(position)?.let { holder.bindItem(position, it) }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
        } else {
            holder.bindWithPayloads(position, getItem(position), payloads)
        }
    }

    open inner class ViewHolder(private val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root) {
        private var itemPosition = -1
        private var extra: T? = null

        open fun getBinding(): ViewDataBinding = binding

        open fun bindItem(position: Int, item: T) {
            setItemPosition(position)
            setExtra(item)
            binding.setVariable(BR.item, item)
            binding.executePendingBindings()
            itemView.setOnClickListener { view -> onItemClickListener?.onItemClick(view, item, position) }
        }

        open fun bindWithPayloads(position: Int, item: T?, payloads: MutableList<Any>) {
            if (item != null) bindItem(position, item)
        }

        fun setItemPosition(position: Int) {
            itemPosition = position
        }

        fun getItemPosition(): Int = itemPosition

        fun setExtra(item: T?) {
            extra = item
        }

        fun getExtra(): T? = extra

        /** The item at this holder's place in the adapter, null while it has none. */
        fun getItem(): T? = this@BaseAdapter.getItem(bindingAdapterPosition)
    }
}
