package com.cyrira.androidplayer.viewmodel.record

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.viewpager2.adapter.FragmentStateAdapter
import network.ApiManager
import network.ResponseObserver
import network.ResultTransformer
import network.ThreadTransformer
import com.cyrira.androidplayer.bean.exception.ResponseException
import com.cyrira.androidplayer.bean.record.CoinsBonusRecord
import com.cyrira.androidplayer.bean.tab.MyWalletTab
import com.cyrira.androidplayer.ui.fragment.purchase.BlackFridayCoinSkuFragment
import com.cyrira.androidplayer.ui.fragment.record.BonusRecordFragment
import com.cyrira.androidplayer.ui.fragment.record.CoinsRecordFragment
import com.cyrira.androidplayer.viewmodel.base.BaseViewModel
import java.lang.ref.WeakReference
import live.shorttv.apps.R

class MyWalletViewModel: BaseViewModel() {
    private var fragmentRefs: MutableList<WeakReference<Fragment>>? = null
    val tabsLiveData by lazy { MutableLiveData<List<MyWalletTab>>() }
    val adapterLiveData by lazy { MutableLiveData<FragmentStateAdapter>() }
    val coinsBonusRecordLiveData by lazy { MutableLiveData<List<CoinsBonusRecord>>() }

    override val tag: String
        get() = "MyWalletViewModel"

    fun loadFragmentAdapter(fragment: Fragment) {
        // Refs from a previous adapter are dropped. The list is recreated lazily in
        // createFragment.
        fragmentRefs?.clear()
        val classes = arrayListOf<Class<*>>(
            BlackFridayCoinSkuFragment::class.java,
            CoinsRecordFragment::class.java,
            BonusRecordFragment::class.java
        )
        // Item ids are derived from the fragment class names' hash codes, which a new process
        // gives again, so a restored pager keeps its pages' saved state.
        val classIds = mutableListOf<Long>()
        classes.forEach { item ->
            classIds.add(item.name.hashCode().toLong())
        }
        val adapter = object : FragmentStateAdapter(fragment) {
            override fun createFragment(position: Int): Fragment {
                // The position indexes the classes list, whose order must match the tab order in
                // loadTabs. Each class needs a public no-argument constructor for newInstance.
                val fg = classes[position].newInstance() as Fragment
                if (fragmentRefs == null) {
                    fragmentRefs = mutableListOf()
                }
                // Weak references let fragments be collected when the pager drops them, instead of
                // the view model keeping them alive.
                fragmentRefs?.add(WeakReference(fg))
                return fg
            }

            override fun containsItem(itemId: Long): Boolean {
                return classIds.contains(itemId)
            }

            override fun getItemCount(): Int {
                return classes.size
            }

            // Ids come from the class names' hash codes, so each page keeps the same id across adapter
            // rebuilds. getItemId and containsItem must use the same classIds list, or
            // FragmentStateAdapter may discard or misattach saved fragment state.
            override fun getItemId(position: Int): Long {
                return classIds[position]
            }
        }
        adapterLiveData.value = adapter
    }

    fun loadTabs(context: Context, selectedIndex: Int) {
        val tabs = arrayOf(
            MyWalletTab(context.getString(R.string.my_wallet_fragment_discount)),
            MyWalletTab(context.getString(R.string.my_wallet_fragment_coins_record)),
            MyWalletTab(context.getString(R.string.my_wallet_fragment_bonus_record))
        ).toMutableList()
        // An out-of-range index leaves every tab unselected.
        if (selectedIndex >= 0 && selectedIndex < tabs.size) {
            tabs[selectedIndex].isSelected = true
        }
        tabsLiveData.value = tabs
    }

    fun loadCoinsBonusRecords(page: Int, pageSize: Int, type: Int) {
        ApiManager.getApiService().getCoinsBonusRecords(page, pageSize, type)
            .compose(ThreadTransformer.ioToMain())
            .compose(ResultTransformer.transform())
            .subscribeWith(object : ResponseObserver<List<CoinsBonusRecord>>() {
                override fun onSuccess(data: List<CoinsBonusRecord>?) {
                    // setValue needs the main thread, which ioToMain() ensures. On error this
                    // LiveData keeps its previous value.
                    coinsBonusRecordLiveData.value = data
                }

                override fun onFailure(t: ResponseException) {
                    super.onFailure(t)
                    handleError(t)
                }
            })?.also { disposables.value.add(it) }
    }
}
