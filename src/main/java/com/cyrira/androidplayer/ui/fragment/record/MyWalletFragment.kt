package com.cyrira.androidplayer.ui.fragment.record

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import com.cyrira.androidplayer.bean.tab.MyWalletTab
import com.cyrira.androidplayer.ui.view.base.BaseTextView
import com.cyrira.androidplayer.viewmodel.record.MyWalletViewModel
import live.shorttv.apps.R
import util.ResourceColorUtil

/**
 * My Wallet: the tab row and the pager of its three pages (Black Friday coupons, coin records, bonus
 * records), opened on the page of the argument "selected_index".
 */
class MyWalletFragment : Fragment() {

    private val walletViewModel by lazy { ViewModelProvider(this)[MyWalletViewModel::class.java] }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_my_wallet, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val pager = view.findViewById<ViewPager2>(R.id.view_pager)
        val tabLayout = view.findViewById<LinearLayout>(R.id.tab_layout)
        val selectedIndex = arguments?.getInt(ARG_SELECTED_INDEX) ?: 0
        walletViewModel.tabsLiveData.observe(viewLifecycleOwner) { showTabs(tabLayout, pager, it) }
        walletViewModel.adapterLiveData.observe(viewLifecycleOwner) {
            pager.adapter = it
            pager.setCurrentItem(selectedIndex, false)
        }
        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                walletViewModel.loadTabs(requireContext(), position)
            }
        })
        walletViewModel.loadTabs(requireContext(), selectedIndex)
        walletViewModel.loadFragmentAdapter(this)
    }

    private fun showTabs(tabLayout: LinearLayout, pager: ViewPager2, tabs: List<MyWalletTab>) {
        tabLayout.removeAllViews()
        tabs.forEachIndexed { index, tab ->
            val tabView = BaseTextView(tabLayout.context).apply {
                text = tab.name
                gravity = Gravity.CENTER
                isSelected = tab.isSelected
                setTextColor(ResourceColorUtil.getColor(if (tab.isSelected) R.color.colorPrimary else R.color.color_pay_text_secondary))
                setOnClickListener { pager.currentItem = index }
            }
            tabLayout.addView(tabView, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f))
        }
    }

    companion object {
        const val ARG_SELECTED_INDEX = "selected_index"
    }
}
