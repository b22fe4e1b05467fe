/*
 * Shows the list of ways to unlock episodes, with one set of layouts for batch unlocking and
 * another for single unlocking, chosen by batchMode. getItemViewType maps each
 * UnlockEpisodeMethod's type, and its position or extra payload, to one of seven view types.
 * createViewHolder inflates the matching data-binding layout, and each holder's bindItem casts
 * extra to the payload it expects and fills its view. The expansion coin row is remembered from
 * attach to detach so its view can be told onAttach and onDetach. Coin expansion requests and
 * subscription picks leave the adapter through listener.
 */
package com.cyrira.androidplayer.adapter.purchase

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.cyrira.androidplayer.adapter.base.BaseAdapter
import com.cyrira.androidplayer.bean.purchase.BatchUnlockEpisodeSku
import com.cyrira.androidplayer.bean.purchase.CoinSku
import com.cyrira.androidplayer.bean.shorts.UnlockEpisodeAdMethod
import com.cyrira.androidplayer.bean.shorts.UnlockEpisodeMethod
import com.cyrira.androidplayer.bean.subs.SubsSku
import com.cyrira.androidplayer.databinding.ItemBatchUnlockEpisodeMethodAdBinding
import com.cyrira.androidplayer.databinding.ItemBatchUnlockEpisodeMethodCoinSkuMainBinding
import com.cyrira.androidplayer.databinding.ItemBatchUnlockEpisodeMethodCoinSkuNormalBinding
import com.cyrira.androidplayer.databinding.ItemSingleUnlockEpisodeMethodAdBinding
import com.cyrira.androidplayer.databinding.ItemSingleUnlockEpisodeMethodCoinSkuExpansionBinding
import com.cyrira.androidplayer.databinding.ItemSingleUnlockEpisodeMethodCoinSkuMainBinding
import com.cyrira.androidplayer.databinding.ItemSingleUnlockEpisodeMethodSubsBinding
import com.cyrira.androidplayer.ui.view.purchase.ExpansionCoinSkuView
import live.shorttv.apps.R
import resource.ResourceUtil

class BatchUnlockEpisodeMethodsAdapter : BaseAdapter<UnlockEpisodeMethod>() {
    /**
     * Gets coin expansion requests and subscription picks; while it is null those callbacks do
     * nothing.
     */
    var listener: UnlockMethodListener? = null
    /**
     * Read on every getItemViewType call; the default true selects the batch layouts.
     */
    var batchMode: Boolean = true
    /**
     * Only one expansion holder is tracked: a second attached expansion row overwrites it, and
     * detaching either one clears it.
     */
    private var expansionHolder: BatchUnlockEpisodeMethodsAdapter.SingleCoinSkuExpansionViewHolder? = null

    override fun onViewAttachedToWindow(holder: ViewHolder) {
        when(holder) {
            is SingleCoinSkuExpansionViewHolder -> {
                // Kept so releaseExpansionView can reach this view later without a position
                // lookup.
                expansionHolder = holder
                expansionHolder?.getBinding()?.expansionSkuView?.onAttach()
            }
            else -> { }
        }
    }

    override fun onViewDetachedFromWindow(holder: ViewHolder) {
        when(holder) {
            is SingleCoinSkuExpansionViewHolder -> {
                // Cleared before onDetach so releaseExpansionView cannot reach a view that is
                // already off the window.
                expansionHolder = null
                holder.getBinding().expansionSkuView.onDetach()
            }
            else -> { }
        }
    }

    /**
     * Batch mode: type 1 at position 0 gives 1, type 1 at position 2 gives 2, and any other type
     * gives 3. Single mode: type 1 with a CoinSku of skuType 0 gives 4, type 1 with any other
     * skuType gives 5, type 3 gives 7, and anything else gives 6. A null item gives 2 in both
     * modes.
     */
    override fun getItemViewType(position: Int): Int {
        return if(batchMode) {
            getItem(position)?.let {
                when(it.type) {
                    TYPE_COIN_SKU -> {
                        // Only the first row gets the main layout, whatever its payload holds.
                        if(position == 0) {
                            VIEW_TYPE_BATCH_COIN_SKU_MAIN
                        } else {
                            VIEW_TYPE_BATCH_COIN_SKU_NORMAL
                        }
                    }
                    else -> VIEW_TYPE_BATCH_AD
                }
            } ?: VIEW_TYPE_BATCH_COIN_SKU_NORMAL
        } else {
            getItem(position)?.let {
                when(it.type) {
                    TYPE_COIN_SKU -> {
                        // If extra is not a CoinSku the safe cast yields null, null == 0 is false,
                        // and the row gets the expansion layout.
                        if((it.extra as? CoinSku)?.skuType == 0) {
                            VIEW_TYPE_SINGLE_COIN_SKU_MAIN
                        } else {
                            VIEW_TYPE_SINGLE_COIN_SKU_EXPANSION
                        }
                    }
                    TYPE_SUBS -> VIEW_TYPE_SINGLE_SUBS
                    else -> VIEW_TYPE_SINGLE_AD
                }
            } ?: VIEW_TYPE_BATCH_COIN_SKU_NORMAL
        }
    }

    /**
     * Each branch inflates with attachToRoot false so the list itself attaches the row.
     */
    override fun createViewHolder(parent: ViewGroup, viewType: Int, extra: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when(viewType) {
            VIEW_TYPE_BATCH_COIN_SKU_MAIN -> {
                val binding = DataBindingUtil
                    .inflate<ItemBatchUnlockEpisodeMethodCoinSkuMainBinding>(
                        inflater,
                        R.layout.item_batch_unlock_episode_method_coin_sku_main,
                        parent,
                        false
                    )
                BatchCoinSkuMainViewHolder(binding)
            }
            VIEW_TYPE_SINGLE_COIN_SKU_MAIN -> {
                val binding = DataBindingUtil
                    .inflate<ItemSingleUnlockEpisodeMethodCoinSkuMainBinding>(
                        inflater,
                        R.layout.item_single_unlock_episode_method_coin_sku_main,
                        parent,
                        false
                    )
                SingleCoinSkuMainViewHolder(binding)
            }
            VIEW_TYPE_SINGLE_COIN_SKU_EXPANSION -> {
                val binding = DataBindingUtil
                    .inflate<ItemSingleUnlockEpisodeMethodCoinSkuExpansionBinding>(
                        inflater,
                        R.layout.item_single_unlock_episode_method_coin_sku_expansion,
                        parent,
                        false
                    )
                SingleCoinSkuExpansionViewHolder(binding)
            }
            VIEW_TYPE_BATCH_COIN_SKU_NORMAL -> {
                val binding = DataBindingUtil
                    .inflate<ItemBatchUnlockEpisodeMethodCoinSkuNormalBinding>(
                        inflater,
                        R.layout.item_batch_unlock_episode_method_coin_sku_normal,
                        parent,
                        false
                    )
                BatchCoinSkuNormalViewHolder(binding)
            }
            VIEW_TYPE_BATCH_AD -> {
                val binding = DataBindingUtil
                    .inflate<ItemBatchUnlockEpisodeMethodAdBinding>(
                        inflater,
                        R.layout.item_batch_unlock_episode_method_ad,
                        parent,
                        false
                    )
                BatchAdViewHolder(binding)
            }
            VIEW_TYPE_SINGLE_SUBS -> {
                val binding = DataBindingUtil
                    .inflate<ItemSingleUnlockEpisodeMethodSubsBinding>(
                        inflater,
                        R.layout.item_single_unlock_episode_method_subs,
                        parent,
                        false
                    )
                SingleSubsViewHolder(binding)
            }
            else -> {
                // Every viewType not matched above, VIEW_TYPE_SINGLE_AD included, lands here.
                val binding = DataBindingUtil
                    .inflate<ItemSingleUnlockEpisodeMethodAdBinding>(
                        inflater,
                        R.layout.item_single_unlock_episode_method_ad,
                        parent,
                        false
                    )
                SingleAdViewHolder(binding)
            }
        }
    }

    /**
     * First row in batch mode; if extra is not a BatchUnlockEpisodeSku, setSku is skipped.
     */
    private inner class BatchCoinSkuMainViewHolder(
        private val binding: ItemBatchUnlockEpisodeMethodCoinSkuMainBinding
    ): ViewHolder(binding) {
        override fun getBinding(): ItemBatchUnlockEpisodeMethodCoinSkuMainBinding {
            return binding
        }

        override fun bindItem(position: Int, data: UnlockEpisodeMethod) {
            super.bindItem(position, data)
            (data.extra as? BatchUnlockEpisodeSku)?.let {
                getBinding().coinSkuView.setSku(it)
            }
        }
    }

    private inner class SingleCoinSkuMainViewHolder(
        private val binding: ItemSingleUnlockEpisodeMethodCoinSkuMainBinding
    ): ViewHolder(binding) {
        override fun getBinding(): ItemSingleUnlockEpisodeMethodCoinSkuMainBinding {
            return binding
        }

        override fun bindItem(position: Int, data: UnlockEpisodeMethod) {
            super.bindItem(position, data)
            (data.extra as? CoinSku)?.let {
                getBinding().coinSkuView.setSku(it)
            }
        }
    }

    /**
     * Single-mode coin row whose view gets onAttach and onDetach calls from the adapter.
     */
    inner class SingleCoinSkuExpansionViewHolder(
        private val binding: ItemSingleUnlockEpisodeMethodCoinSkuExpansionBinding
    ): ViewHolder(binding) {
        override fun getBinding(): ItemSingleUnlockEpisodeMethodCoinSkuExpansionBinding {
            return binding
        }

        override fun bindItem(position: Int, data: UnlockEpisodeMethod) {
            super.bindItem(position, data)
            // Any other payload returns before setSku and before a listener is set.
            val sku = (data.extra as? CoinSku) ?: return
            getBinding().expansionSkuView.apply {
                setSku(sku)

                // A new listener is set on each bind; it reads the adapter's listener when the
                // callback fires, so replacing listener later still takes effect.
                setMListener(object : ExpansionCoinSkuView.ExpansionCoinSkuListener {
                    override fun onExpansionRequested() {
                        listener?.onCoinSkuRequested()
                    }
                })
            }
        }
    }

    /**
     * Batch coin rows after the first, bound the same way as the main batch row.
     */
    private inner class BatchCoinSkuNormalViewHolder(
        private val binding: ItemBatchUnlockEpisodeMethodCoinSkuNormalBinding
    ): ViewHolder(binding) {
        override fun getBinding(): ItemBatchUnlockEpisodeMethodCoinSkuNormalBinding {
            return binding
        }

        override fun bindItem(position: Int, data: UnlockEpisodeMethod) {
            super.bindItem(position, data)
            (data.extra as? BatchUnlockEpisodeSku)?.let {
                getBinding().coinSkuView.setSku(it)
            }
        }
    }

    private inner class BatchAdViewHolder(
        private val binding: ItemBatchUnlockEpisodeMethodAdBinding
    ): ViewHolder(binding) {
        override fun getBinding(): ItemBatchUnlockEpisodeMethodAdBinding {
            return binding
        }

        /**
         * extra must be an UnlockEpisodeAdMethod; the cast is unchecked, so any other payload
         * throws ClassCastException.
         */
        override fun bindItem(position: Int, data: UnlockEpisodeMethod) {
            super.bindItem(position, data)
            (data.extra as UnlockEpisodeAdMethod).let {
                // With totalWatchAdNum 5 and canWatchAdNum 2 the string gets "3" (ads already
                // watched) and "5".
                val desc = getBinding().descTv
                    .context
                    .getString(
                        R.string.batch_unlock_episode_dialog_fragment_unlock_ad_desc,
                        (it.totalWatchAdNum - it.canWatchAdNum).toString(),
                        it.totalWatchAdNum.toString()
                    )
                getBinding().descTv.text = desc
            }
        }
    }

    private inner class SingleAdViewHolder(
        private val binding: ItemSingleUnlockEpisodeMethodAdBinding
    ): ViewHolder(binding) {
        override fun getBinding(): ItemSingleUnlockEpisodeMethodAdBinding {
            return binding
        }

        override fun bindItem(position: Int, data: UnlockEpisodeMethod) {
            super.bindItem(position, data)
            (data.extra as UnlockEpisodeAdMethod).let {
                // With totalWatchAdNum 5 and canWatchAdNum 2 this gives "3/5".
                val text = "${it.totalWatchAdNum - it.canWatchAdNum}/${it.totalWatchAdNum}"
                val desc = getBinding().descTv
                    .context
                    .getString(R.string.unlock_episode_dialog_fragment_watch_ads_desc, text)
                getBinding().descTv.text = desc

                // At zero remaining ads only the button's background and text color change; its
                // clickability is not touched in this code.
                if(it.canWatchAdNum == 0) {
                    getBinding().unlockEpisodeDialogFragmentUnlockAdBtn.apply {
                        setBackgroundResource(R.drawable.bg_unlock_shorts_by_ad_disable)
                        setTextColor(ResourceUtil.getColor(R.color.color_unlock_episode_dialog_fragment_unlock_disable_text))
                    }
                } else {
                    getBinding().unlockEpisodeDialogFragmentUnlockAdBtn.apply {
                        setBackgroundResource(R.drawable.bg_unlock_shorts_by_ad_enable)
                        setTextColor(ResourceUtil.getColor(android.R.color.white))
                    }
                }
            }
        }
    }

    inner class SingleSubsViewHolder(
        private val binding: ItemSingleUnlockEpisodeMethodSubsBinding
    ): ViewHolder(binding) {
        override fun getBinding(): ItemSingleUnlockEpisodeMethodSubsBinding {
            return binding
        }

        /**
         * Type erasure means the cast checks only that extra is a MutableList, not that its
         * elements are SubsSku; hence the suppression.
         */
        override fun bindItem(position: Int, data: UnlockEpisodeMethod) {
            super.bindItem(position, data)
            @Suppress("UNCHECKED_CAST")
            (data.extra as? MutableList<SubsSku>)?.let {
                // The chosen SubsSku goes to the adapter's listener, read at selection time.
                getBinding().subsTypeView.setSubsSkus(
                    "coin_subscribe",
                    "coin_subscribe",
                    skus = it
                ) { sku ->
                    listener?.onSubsSkuSelected(sku)
                }
            }
        }
    }

    // 数据刷新时释放扩展档位View
    override fun onDataRefreshed() {
        // The base refresh runs first, then the tracked expansion view is detached.
        super.onDataRefreshed()

        releaseExpansionView()
    }

    // 释放扩展档位View
    fun releaseExpansionView() {
        // expansionHolder is not cleared here, so repeated calls reach the same view again until
        // onViewDetachedFromWindow clears it.
        expansionHolder?.getBinding()?.expansionSkuView?.onDetach()
    }

    /**
     * Implemented by the caller of this adapter; both methods run on user actions inside rows.
     */
    interface UnlockMethodListener {
        fun onCoinSkuRequested()
        fun onSubsSkuSelected(sku: SubsSku)
    }

    companion object {
        /**
         * Item type codes compared with UnlockEpisodeMethod.type, kept apart from the view-type
         * codes below even where the numbers match.
         */
        private const val TYPE_COIN_SKU = 1
        private const val TYPE_SUBS = 3
        /**
         * View types must stay distinct, because createViewHolder switches on them and any unknown
         * value falls to the single ad layout.
         */
        private const val VIEW_TYPE_BATCH_COIN_SKU_MAIN = 1
        private const val VIEW_TYPE_BATCH_COIN_SKU_NORMAL = 2
        private const val VIEW_TYPE_BATCH_AD = 3
        private const val VIEW_TYPE_SINGLE_COIN_SKU_MAIN = 4
        private const val VIEW_TYPE_SINGLE_COIN_SKU_EXPANSION = 5
        private const val VIEW_TYPE_SINGLE_AD = 6
        private const val VIEW_TYPE_SINGLE_SUBS = 7
    }
}
