/*
 * Shows a paged list of bonus records. Refresh and load-more requests ask the wallet view model
 * for a page of type 2. The records or the error message come back through its LiveData observers
 * to setData or showError. The view model and its observers are created lazily on the first page
 * request.
 */
package com.cyrira.androidplayer.ui.fragment.record

import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import com.cyrira.androidplayer.adapter.base.BaseAdapter
import com.cyrira.androidplayer.bean.record.CoinsBonusRecord
import com.cyrira.androidplayer.databinding.FragmentBonusRecordBinding
import com.cyrira.androidplayer.ui.fragment.base.RefreshFragment
import com.cyrira.androidplayer.viewmodel.record.MyWalletViewModel
import live.shorttv.apps.R

class BonusRecordFragment : RefreshFragment<CoinsBonusRecord, FragmentBonusRecordBinding>() {

    private val viewCache = mutableMapOf<Int, View>()

    /**
     * The view model is scoped to this fragment and built once, so each observer is added a single
     * time per fragment instance, with the fragment as lifecycle owner.
     */
    private val walletViewModel by lazy {
        ViewModelProvider(this)[MyWalletViewModel::class.java].apply {
            // A failed request has ended loading; its message is shown.
            errorStateLiveData.observe(this@BonusRecordFragment) { state ->
                showError(null, false, state.msg)
            }
            coinsBonusRecordLiveData.observe(this@BonusRecordFragment) { records ->
                setData(records, false)
            }
        }
    }

    override fun onLoadMore(page: Int, pageSize: Int) {
        super.onLoadMore(page, pageSize)
        // record type 2: bonus records
        getWalletViewModel().loadCoinsBonusRecords(page, pageSize, 2)
    }

    override fun onRefresh(page: Int, pageSize: Int) {
        super.onRefresh(page, pageSize)
        // This is the same type-2 request as load-more, with the page and size handed in by the
        // base class.
        getWalletViewModel().loadCoinsBonusRecords(page, pageSize, 2)
    }

    override fun setupList() {
        val adapter = BaseAdapter<CoinsBonusRecord>(R.layout.item_bonus_record)
        this.setAdapter(adapter)
        addItemDecoration(DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL))
        // The adapter and the divider are set before the base setup runs.
        super.setupList()
    }

    /**
     * Its JVM name is changed, but Kotlin code still calls getWalletViewModel. Each call reads the
     * lazy property, so the first call builds the view model.
     */
    @JvmName("walletViewModelOrInit")
    private fun getWalletViewModel() = walletViewModel

    override fun getLayoutRes(): Int {
        return R.layout.fragment_bonus_record
    }

    override fun getEmptyLayoutRes(): Int {
        return R.layout.viewstub_record_empty
    }

    override fun clearViewCache() {
        viewCache.clear()
    }

    override fun getPageName(): String {
        return TAG
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The cache is emptied after the base teardown, once the view is gone.
        clearViewCache()
    }

    companion object {
        private const val TAG = "BonusRecordFragment"
    }
}
