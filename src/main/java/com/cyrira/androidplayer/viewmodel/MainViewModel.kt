/*
 * Holds the state behind a four-tab main screen backed by a ViewPager2: the tab list, the pager
 * adapter and a flag for the tab-bar touch overlay, each published through LiveData. The adapter's
 * createFragment records every fragment it builds as a weak reference in the shared fragments
 * list. The episode, touch, refresh, overlay and activity-result methods then search that list by
 * fragment class and call into the match. Those calls do nothing until the pager has created the
 * matching fragment, and dispatchActivityResult also needs the adapter published first.
 */
package com.cyrira.androidplayer.viewmodel

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.cyrira.androidplayer.bean.event.UpdateMainTabEvent
import com.cyrira.androidplayer.bean.shorts.ShortsEpisode
import com.cyrira.androidplayer.bean.tab.MainTab
import com.cyrira.androidplayer.ui.fragment.discover.DiscoverFragment
import com.cyrira.androidplayer.ui.fragment.mylist.MyListFragment
import com.cyrira.androidplayer.ui.fragment.profile.ProfileFragment
import com.cyrira.androidplayer.ui.fragment.shorts.ShortsFragment
import com.cyrira.androidplayer.viewmodel.base.BaseViewModel

import java.lang.ref.WeakReference

import live.shorttv.apps.R

import org.greenrobot.eventbus.EventBus

class MainViewModel : BaseViewModel() {

    // 底部TAB栏数据
    private val mMainTabs: MutableLiveData<List<MainTab>> by lazy { MutableLiveData() }

    // Viewpager2 Adapter
    private val mFragmentStateAdapter: MutableLiveData<FragmentStateAdapter> by lazy { MutableLiveData() }

    // 底部TAB栏点击遮罩层显示
    private val mTabTouchViewEnable: MutableLiveData<Boolean> by lazy { MutableLiveData() }

    // fragments弱引用
    private var fragments: MutableList<WeakReference<Fragment>>? = null

    /**
     * Builds and publishes a four-page adapter whose positions follow the order of
     * fragmentClasses; "from" reaches only the Discover page.
     */
    fun loadFragmentAdapter(activity: FragmentActivity, from: String) {
        val fragmentClasses = arrayListOf<Class<*>>(
            DiscoverFragment::class.java,
            ShortsFragment::class.java,
            MyListFragment::class.java,
            ProfileFragment::class.java,
        )
        // Each page's id is its class's hashCode widened to Long, so a position keeps the same id
        // for the life of the process; dispatchActivityResult recomputes ids the same way to find
        // its fragment.
        val fragmentIds = ArrayList<Long>().apply {
            fragmentClasses.forEach {
                add(it.hashCode().toLong())
            }
        }
        val fragmentStateAdapter = object : FragmentStateAdapter(activity) {
            // Lets the pager check whether a restored item id still belongs to one of the four
            // pages.
            override fun containsItem(itemId: Long): Boolean {
                return fragmentIds.contains(itemId)
            }

            override fun getItemCount(): Int = fragmentClasses.size
            override fun getItemId(position: Int): Long = fragmentIds[position]

            override fun createFragment(position: Int): Fragment {
                // newInstance needs a public no-argument constructor on each fragment class.
                val fragment = fragmentClasses[position].newInstance() as Fragment
                if (fragment is DiscoverFragment) {
                    fragment.arguments = Bundle().apply {
                        putString("from", from)
                    }
                }
                // The list is created on the first page the pager builds, so it stays null before
                // then and every lookup below returns without doing anything.
                if (getFragments() == null) {
                    setFragments(arrayListOf())
                }
                // Each call appends, so a page the pager rebuilds adds another entry for its
                // class; the lookups take the earliest entry whose referent is still reachable.
                getFragments()?.add(WeakReference(fragment))
                return fragment
            }
        }
        mFragmentStateAdapter.value = fragmentStateAdapter
    }

    /**
     * Builds the tabs in the same order as the pager pages and marks the one at index selected;
     * for example, index 1 selects the "for you" tab, while an index outside 0..3 leaves all four
     * unselected instead of throwing.
     */
    fun loadMainTabs(context: Context, index: Int) {
        val mainTab1 = MainTab(
            name = context.getString(R.string.main_activity_tab_discover),
            iconSelected = ContextCompat.getDrawable(context, R.drawable.ic_main_tab_discover_selected),
            iconNoSelected = ContextCompat.getDrawable(context, R.drawable.ic_main_tab_discover_normal))
        val mainTab2 = MainTab(
            name = context.getString(R.string.main_activity_tab_for_you),
            iconSelected = ContextCompat.getDrawable(context, R.drawable.ic_main_tab_shorts_selected),
            iconNoSelected = ContextCompat.getDrawable(context, R.drawable.ic_main_tab_shorts_normal))
        val mainTab3 = MainTab(
            name = context.getString(R.string.main_activity_tab_my_list),
            iconSelected = ContextCompat.getDrawable(context, R.drawable.ic_main_tab_my_list_selected),
            iconNoSelected = ContextCompat.getDrawable(context, R.drawable.ic_main_tab_my_list_normal))
        val mainTab4 = MainTab(
            name = context.getString(R.string.main_activity_tab_profile),
            iconSelected = ContextCompat.getDrawable(context, R.drawable.ic_main_tab_profile_selected),
            iconNoSelected = ContextCompat.getDrawable(context, R.drawable.ic_main_tab_profile_normal))

        val tabs = listOf(mainTab1, mainTab2, mainTab3, mainTab4)
        if (index in tabs.indices) tabs[index].isSelected = true
        mMainTabs.value = tabs
    }

    fun playEpisode(episode: ShortsEpisode, from: String) {
        // Holds the list's lock during the search and returns silently if no ShortsFragment exists
        // or it has been collected.
        fragments?.let { list ->
            synchronized(list) {
                list.firstOrNull { it.get() is ShortsFragment }?.get()?.let {
                    if (it is ShortsFragment) {
                        it.notifyEpisodeAdded(episode, from)
                    }
                }
            }
        }
    }

    fun processProgressBarTouchEvent(index: Int, ev: MotionEvent) {
        try {
            // Matches the exact class rather than subclasses; any exception from the lookup or the
            // fragment's handler is logged and dropped.
            val fragment = fragments?.firstOrNull { it.get()?.javaClass == ShortsFragment::class.java }?.get()
            if (fragment is ShortsFragment)
                fragment.onTouchEvent(index, ev)
        } catch (e: Exception) {
            logError("processProgressBarTouchEvent exception -> ${e.message}")
        }
    }

    fun refreshMyList() {
        val fragment = fragments?.firstOrNull {
            it.get()?.javaClass == MyListFragment::class.java
        }?.get()

        if (fragment is MyListFragment) {
            fragment.refreshData()
        }
    }

    fun checkEnableTabTouchView() {
        try {
            val fragment = fragments?.firstOrNull { it.get()?.javaClass == ShortsFragment::class.java }?.get()
            // The overlay is enabled only while the shorts page reports an episode drag; a missing
            // fragment or an exception gives false.
            val seekBarVisible = if (fragment is ShortsFragment) {
                fragment.isDraggingEpisode()
            } else {
                false
            }
            logDebug("checkEnableTabTouchView -> seekbarVisible($seekBarVisible)")
            mTabTouchViewEnable.value = seekBarVisible
        } catch (e: Exception) {
            logError("checkEnableTabTouchView exception -> ${e.message}")
            mTabTouchViewEnable.value = false
        }
    }

    fun getMainTabs(): MutableLiveData<List<MainTab>> {
        return mMainTabs
    }

    fun getTabTouchViewEnable(): MutableLiveData<Boolean> {
        return mTabTouchViewEnable
    }

    /**
     * The index is a tab position; its fragment is the one whose class id the pager gives that
     * position.
     */
    fun dispatchActivityResult(index: Int, requestCode: Int, resultCode: Int, data: Intent?) {
        // 将结果分发给指定位置的Fragment
        val itemId = mFragmentStateAdapter.value?.getItemId(index)
        // For example, index 2 yields MyListFragment's class hash, so the result goes to the first
        // live MyListFragment; an index outside 0..3 throws from getItemId.
        fragments?.firstOrNull { it.get()?.javaClass?.hashCode()?.toLong() == itemId }?.get()?.onActivityResult(requestCode, resultCode, data)
    }

    fun postUpdateMainTabEvent(index: Int) {
        // Posts on the default EventBus with the flag set to true.
        EventBus.getDefault().post(UpdateMainTabEvent(index, true))
    }

    fun getFragmentStateAdapter(): MutableLiveData<FragmentStateAdapter> {
        return mFragmentStateAdapter
    }

    fun getFragments(): MutableList<WeakReference<Fragment>>? {
        return fragments
    }

    /**
     * The adapter's createFragment creates the list through this setter.
     */
    fun setFragments(newFragments: MutableList<WeakReference<Fragment>>?) {
        fragments = newFragments
    }

    override fun onCleared() {
        super.onCleared()
        // Empties the list but keeps the list object, so fragments stays non-null after clearing.
        fragments?.clear()
    }

    override val tag: String
        get() = "MainViewModel"
}
