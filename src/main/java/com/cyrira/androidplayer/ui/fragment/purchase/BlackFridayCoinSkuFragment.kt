/*
 * Shows the account's Black Friday coupons from CoinViewModel in a vertical list inside a
 * page-state view. load puts up the loading state and asks the view model for the coupons; the
 * answer arrives through mActBlackFridayCoinSkuList, where showCoupons builds grouped rows, or
 * through errorStateLiveData, which shows the failure message. A tap on that message loads again.
 * The binding lives only between onCreateView and onDestroyView.
 */
package com.cyrira.androidplayer.ui.fragment.purchase

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cyrira.androidplayer.adapter.pay.ActBlackFridayCoinSkuAdapter
import com.cyrira.androidplayer.bean.pay.ActBlackFridayCoinSku
import com.cyrira.androidplayer.bean.pay.QueryActBlackFridayCoinSkuResult
import com.cyrira.androidplayer.databinding.FragmentActBlackFridayCoinSkuBinding
import com.cyrira.androidplayer.viewmodel.profile.CoinViewModel
import live.shorttv.apps.R

/**
 * The account's Black Friday coupons (the wallet's first page): the unused, the used and the expired
 * ones, each group under its title row.
 */
class BlackFridayCoinSkuFragment : Fragment() {

    /**
     * Null outside the view's life; each use checks it first.
     */
    private var binding: FragmentActBlackFridayCoinSkuBinding? = null
    private val adapter = ActBlackFridayCoinSkuAdapter()
    private val coinViewModel by lazy { ViewModelProvider(this)[CoinViewModel::class.java] }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val b = DataBindingUtil.inflate<FragmentActBlackFridayCoinSkuBinding>(inflater, R.layout.fragment_act_black_friday_coin_sku, container, false)
        binding = b
        return b.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val b = binding ?: return
        // The list sits behind a ViewStub, inflated here once per view; the stub's root is then
        // the RecyclerView.
        b.recyclerViewViewstub.viewStub?.inflate()
        (b.recyclerViewViewstub.root as RecyclerView).let {
            it.layoutManager = LinearLayoutManager(it.context)
            it.adapter = adapter
        }
        b.pageStateView.setOnRetryListener { load() }
        // Both observers follow the view lifecycle, so they stop with the view and start again
        // with the next one.
        coinViewModel.mActBlackFridayCoinSkuList.observe(viewLifecycleOwner) { showCoupons(it) }
        coinViewModel.errorStateLiveData.observe(viewLifecycleOwner) {
            // A failure without text falls back to the generic load-failed string.
            b.pageStateView.showMessage(it.msg ?: getString(R.string.common_load_failed))
        }
        load()
    }

    override fun onDestroyView() {
        // The same adapter object is set on the next view's list.
        adapter.release()
        binding = null
        super.onDestroyView()
    }

    private fun load() {
        // With no view the page state is left alone, but the query still runs.
        binding?.pageStateView?.showLoading()
        coinViewModel.queryActBlackFridayCoinSku()
    }

    /** Title rows (an empty skuProductId, the title in subscript) go before each group that holds any. */
    private fun showCoupons(result: QueryActBlackFridayCoinSkuResult?) {
        val b = binding ?: return
        // With two unused coupons, no used ones and one expired, the rows are the unused title,
        // two coupons, the expired title and one coupon: five rows.
        val rows = mutableListOf<ActBlackFridayCoinSku>()
        listOf(
            R.string.my_wallet_black_friday_unused to result?.notUsedList,
            R.string.act_black_friday_coin_sku_used to result?.usedList,
            R.string.act_black_friday_coin_sku_expired to result?.expireList
        ).forEach { (title, list) ->
            if (!list.isNullOrEmpty()) {
                // A fresh item with only subscript set serves as the group's title row.
                rows += ActBlackFridayCoinSku().apply { subscript = getString(title) }
                rows += list
            }
        }
        // Clearing first makes each answer replace the list instead of adding to it.
        adapter.clear()
        adapter.addData(rows)
        // When every group is empty or missing, the empty text is shown as a message.
        if (rows.isEmpty()) b.pageStateView.showMessage(getString(R.string.common_empty)) else b.pageStateView.showContent()
    }
}
