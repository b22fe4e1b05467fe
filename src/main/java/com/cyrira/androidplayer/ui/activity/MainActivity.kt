package com.cyrira.androidplayer.ui.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.cyrira.androidplayer.bean.configure.NewUserRecommendTestController
import com.cyrira.androidplayer.bean.event.HandleHomeDialogProcessorEvent
import com.cyrira.androidplayer.bean.event.HandleNotificationNavigatorCacheEvent
import com.cyrira.androidplayer.bean.event.RefreshShortsCollectEvent
import com.cyrira.androidplayer.bean.event.UpdateMainTabEvent
import com.cyrira.androidplayer.bean.shorts.PlayEpisodeParam
import com.cyrira.androidplayer.bean.tab.MainTab
import com.cyrira.androidplayer.databinding.ItemMainTabBinding
import com.cyrira.androidplayer.manager.dialog.home.NotificationPermissionProcessor
import com.cyrira.androidplayer.manager.dialog.home.RecommendShortsProcessor
import com.cyrira.androidplayer.ui.activity.base.BaseActivity
import com.cyrira.androidplayer.ui.activity.rewards.RewardsActivity
import com.cyrira.androidplayer.ui.activity.pay.TopUpActivity
import com.cyrira.androidplayer.ui.activity.shorts.PlayEpisodeListActivity
import com.cyrira.androidplayer.ui.activity.wallet.MyWalletActivity
import com.cyrira.androidplayer.utils.discover.DiscoverUtil
import com.cyrira.androidplayer.utils.shorts.EpisodeUtil
import com.cyrira.androidplayer.viewmodel.MainViewModel
import homedialog.HomeDialogProcessor
import kotlinx.coroutines.launch
import live.shorttv.apps.R
import navigator.PlayerNavigator
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The main screen: the four tab pages in a pager, the tab bar, the overlay that sends touches on
 * the tab bar to the feed while it holds the tabs, the targets of a tapped notification, and the
 * queue of home dialogs.
 */
class MainActivity : BaseActivity() {

    private val mainViewModel by lazy { ViewModelProvider(this)[MainViewModel::class.java] }
    private lateinit var viewPager: ViewPager2
    private lateinit var tabTouchView: View
    private var tabs: List<MainTab> = emptyList()
    private val homeDialogs: MutableList<HomeDialogProcessor> = mutableListOf(RecommendShortsProcessor(), NotificationPermissionProcessor())
    private var pendingDialogCount = 0

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        viewPager = findViewById(R.id.main_view_pager)
        tabTouchView = findViewById(R.id.tab_touch_view)
        viewPager.isUserInputEnabled = false
        viewPager.offscreenPageLimit = 1

        mainViewModel.getFragmentStateAdapter().observe(this) {
            viewPager.adapter = it
            viewPager.setCurrentItem(TAB_SHORTS, false)
        }
        mainViewModel.getMainTabs().observe(this) { showTabs(it) }
        mainViewModel.getTabTouchViewEnable().observe(this) {
            tabTouchView.visibility = if (it) View.VISIBLE else View.GONE
        }
        tabTouchView.setOnTouchListener { _, event ->
            mainViewModel.processProgressBarTouchEvent(3, event)
            true
        }
        // The Discover tab's modules are fetched ahead; its page takes them when it loads.
        DiscoverUtil.preloadDiscoverModules()
        mainViewModel.loadFragmentAdapter(this, intent.getStringExtra("from") ?: "main")
        mainViewModel.loadMainTabs(this, TAB_SHORTS)

        EventBus.getDefault().register(this)
        // A notification tapped before launch was done left its target for this screen.
        receiveHandleNotificationNavigatorCacheEvent(HandleNotificationNavigatorCacheEvent())
        // The recommendation's query starts the home dialogs when it is done; else they start now.
        if (NewUserRecommendTestController().isEnable()) {
            EpisodeUtil.handleNewUserRecommendShorts()
        } else {
            showNextHomeDialog()
        }
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    private fun showTabs(tabs: List<MainTab>) {
        this.tabs = tabs
        val tabLayout = findViewById<LinearLayout>(R.id.main_tab_layout)
        tabLayout.removeAllViews()
        tabs.forEachIndexed { index, tab ->
            val binding = DataBindingUtil.inflate<ItemMainTabBinding>(LayoutInflater.from(this), R.layout.item_main_tab, tabLayout, true)
            binding.setTab(tab)
            binding.root.setOnClickListener { mainViewModel.postUpdateMainTabEvent(index) }
        }
    }

    /** Holds the tab bar: its touches go to the feed until [enableTabTouchView]. */
    fun disableTabTouchView() {
        mainViewModel.getTabTouchViewEnable().value = true
    }

    /** Gives the tab bar back, unless the feed's progress bar is being dragged. */
    fun enableTabTouchView() {
        mainViewModel.checkEnableTabTouchView()
    }

    fun getPendingDialogCount(): Int = pendingDialogCount

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveUpdateMainTabEvent(event: UpdateMainTabEvent) {
        if (event.tabIndex !in tabs.indices) return
        tabs.forEachIndexed { index, tab -> tab.isSelected = index == event.tabIndex }
        viewPager.setCurrentItem(event.tabIndex, false)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveRefreshShortsCollectEvent(event: RefreshShortsCollectEvent) {
        mainViewModel.refreshMyList()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveHandleNotificationNavigatorCacheEvent(event: HandleNotificationNavigatorCacheEvent) {
        val target = PlayerNavigator.take()
        target.playEpisode?.let { PlayEpisodeListActivity.start(this, it) }
        target.recommend?.let {
            PlayEpisodeListActivity.start(this, PlayEpisodeParam().apply {
                type = 4
                episodeId = it.id
                shortsId = it.shortPlayId
                shortPlayCode = it.shortPlayCode
                shortsName = it.shortPlayName
                cover = it.coverId
                from = "Push"
            })
        }
        target.url?.let { startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it))) }
        if (target.checkIn) {
            startActivity(Intent(this, RewardsActivity::class.java).putExtra("from", "Push"))
        }
        if (target.coinsBalance || target.expansionSku) TopUpActivity.start(this)
        // Expired bonus is told on the bonus records, the third tab of My Wallet.
        if (target.bonusExpired) MyWalletActivity.start(this, 2)
    }

    /** Runs the home dialogs one after another, each after the previous one closed. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveHandleHomeDialogProcessorEvent(event: HandleHomeDialogProcessorEvent) {
        showNextHomeDialog()
    }

    private fun showNextHomeDialog() {
        lifecycleScope.launch {
            val queue = homeDialogs.filter { it.shouldShow() }.sortedBy { it.priority() }
            for (processor in queue) {
                homeDialogs.remove(processor)
                if (processor.process(this@MainActivity) {
                        pendingDialogCount--
                        showNextHomeDialog()
                    }) {
                    pendingDialogCount++
                    return@launch
                }
            }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        mainViewModel.dispatchActivityResult(viewPager.currentItem, requestCode, resultCode, data)
    }

    companion object {
        const val TAB_SHORTS = 1
    }
}
