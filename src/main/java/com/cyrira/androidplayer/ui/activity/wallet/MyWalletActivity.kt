package com.cyrira.androidplayer.ui.activity.wallet

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import com.cyrira.androidplayer.ui.activity.base.BaseActivity
import com.cyrira.androidplayer.ui.fragment.record.MyWalletFragment

/**
 * The My Wallet screen: [MyWalletFragment] on the tab of the extra "selected_index".
 */
class MyWalletActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            val fragment = MyWalletFragment().apply {
                arguments = bundleOf(MyWalletFragment.ARG_SELECTED_INDEX to intent.getIntExtra(EXTRA_SELECTED_INDEX, 0))
            }
            supportFragmentManager.beginTransaction().replace(android.R.id.content, fragment).commit()
        }
    }

    companion object {
        private const val EXTRA_SELECTED_INDEX = "selected_index"

        /** Opens My Wallet on tab [selectedIndex]: 0 Black Friday coupons, 1 coin records, 2 bonus records. */
        fun start(context: Context, selectedIndex: Int = 0) {
            context.startActivity(Intent(context, MyWalletActivity::class.java).putExtra(EXTRA_SELECTED_INDEX, selectedIndex))
        }
    }
}
