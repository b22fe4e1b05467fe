package com.cyrira.androidplayer.ui.activity.rewards

import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.Observable
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cyrira.androidplayer.adapter.base.BaseAdapter
import com.cyrira.androidplayer.adapter.rewards.CheckInDayAdapter
import com.cyrira.androidplayer.adapter.rewards.RewardTaskAdapter
import com.cyrira.androidplayer.adapter.rewards.WatchAdBonusAdapter
import com.cyrira.androidplayer.bean.api.ApiErrorState
import com.cyrira.androidplayer.bean.rewards.CheckInStatus
import com.cyrira.androidplayer.bean.rewards.RewardTaskModule
import com.cyrira.androidplayer.bean.rewards.WatchAdBonus
import com.cyrira.androidplayer.bean.rewards.WatchAdBonusList
import com.cyrira.androidplayer.databinding.ActivityRewardsBinding
import com.cyrira.androidplayer.manager.account.AccountManager
import com.cyrira.androidplayer.manager.ad.AdManager
import com.cyrira.androidplayer.ui.activity.base.BaseActivity
import com.cyrira.androidplayer.ui.view.base.BaseTextView
import com.cyrira.androidplayer.viewmodel.rewards.RewardsViewModel
import com.solrinix.aar.pagestate.StateViewGroup
import extensions.inflateRoot
import live.shorttv.apps.R

/**
 * The rewards screen, opened with the extra "from" naming where it was opened: the account's bonus,
 * the daily check-in, the task module and the bonus for watching rewarded ads. Each block shows its
 * loading, its content or its error (tapped to load it again).
 */
class RewardsActivity : BaseActivity() {

    private lateinit var binding: ActivityRewardsBinding
    private val rewardsViewModel by lazy { ViewModelProvider(this)[RewardsViewModel::class.java] }
    private val dayAdapter = CheckInDayAdapter()
    private val taskAdapter = RewardTaskAdapter()
    private val adBonusAdapter = WatchAdBonusAdapter()
    private val balanceCallback = object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) = showBonus()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.activity_rewards, null, false)
        setContentView(binding.root)
        logInfo("open from ${intent.getStringExtra("from")}")
        binding.navigationIv.setOnClickListener { finish() }
        showBonus()
        AccountManager.getBalanceObservable().addOnPropertyChangedCallback(balanceCallback)
        AccountManager.refreshAccount()
        adBonusAdapter.setOnItemClickListener(object : BaseAdapter.OnItemClickListener<WatchAdBonus> {
            override fun onItemClick(view: View, item: WatchAdBonus, position: Int) = watchAd(view, position)
        })
        observe()
        load(binding.checkInStateViewGroup) { rewardsViewModel.loadCheckIn() }
        load(binding.taskStateViewGroup) { rewardsViewModel.loadTasks() }
        load(binding.watchAdStateViewGroup) { rewardsViewModel.loadAdBonuses() }
    }

    override fun onDestroy() {
        AccountManager.getBalanceObservable().removeOnPropertyChangedCallback(balanceCallback)
        adBonusAdapter.release()
        super.onDestroy()
    }

    /** Loads a block behind its loading state; its error is tapped to load it again. */
    private fun load(stateView: StateViewGroup, request: () -> Unit) {
        stateView.setOnRetryListener {
            stateView.showLoading()
            request()
        }
        stateView.showLoading()
        request()
    }

    private fun observe() {
        rewardsViewModel.checkInLiveData.observe(this) { showCheckIn(it) }
        rewardsViewModel.taskModuleLiveData.observe(this) { showTasks(it) }
        rewardsViewModel.adBonusesLiveData.observe(this) { showAdBonuses(it) }
        rewardsViewModel.checkInErrorLiveData.observe(this) { showError(binding.checkInStateViewGroup, it) }
        rewardsViewModel.taskErrorLiveData.observe(this) { showError(binding.taskStateViewGroup, it) }
        rewardsViewModel.adBonusesErrorLiveData.observe(this) { showError(binding.watchAdStateViewGroup, it) }
    }

    private fun showBonus() {
        binding.bonusValueTv.text = AccountManager.getBonus().toString()
    }

    private fun showError(stateView: StateViewGroup, error: ApiErrorState) {
        stateView.showMessage(
            if (error.state == ApiErrorState.STATE_NETWORK) getString(R.string.common_network_error)
            else error.msg ?: getString(R.string.common_load_failed)
        )
    }

    private fun showCheckIn(status: CheckInStatus) {
        binding.checkInStateViewGroup.showContent()
        val days = status.days.orEmpty()
        binding.checkInValueTv.text = getString(R.string.rewards_check_in_value, days.count { it.checked })
        val list = binding.checkInRvViewstub.inflateRoot() as RecyclerView
        if (list.adapter == null) {
            list.layoutManager = GridLayoutManager(this, days.size.coerceAtLeast(1))
            list.adapter = dayAdapter
        }
        dayAdapter.setDays(days, status.today)
        val button = binding.checkInButtonViewstub.inflateRoot() as BaseTextView
        button.isEnabled = !status.checkedToday
        button.text = if (status.checkedToday) getString(R.string.rewards_checked_in)
        else getString(R.string.rewards_check_in, getString(R.string.rewards_bonus_value, status.bonus))
        button.setBackgroundResource(if (status.checkedToday) R.drawable.bg_unlock_shorts_by_ad_disable else R.drawable.bg_unlock_shorts_by_ad_enable)
        button.setOnClickListener { rewardsViewModel.checkIn() }
    }

    private fun showTasks(module: RewardTaskModule) {
        binding.taskStateViewGroup.showContent()
        (binding.taskModuleNameViewstub.inflateRoot() as BaseTextView).text = module.moduleName
        (binding.taskModuleDescViewstub.inflateRoot() as BaseTextView).text = module.moduleDesc
        val list = binding.taskRvViewstub.inflateRoot() as RecyclerView
        if (list.adapter == null) {
            list.layoutManager = LinearLayoutManager(this)
            list.adapter = taskAdapter
        }
        taskAdapter.setTasks(module.tasks.orEmpty())
    }

    private fun showAdBonuses(bonuses: WatchAdBonusList) {
        binding.watchAdStateViewGroup.showContent()
        binding.watchAdValueTv.text = getString(R.string.rewards_watch_ad_value, bonuses.watched, bonuses.limit)
        val list = binding.watchAdBonusRvViewstub.inflateRoot() as RecyclerView
        if (list.adapter == null) {
            list.layoutManager = LinearLayoutManager(this)
            list.adapter = adBonusAdapter
        }
        adBonusAdapter.setData(true, bonuses.list)
    }

    /** A tap on the next ad's row shows a rewarded ad; once it is watched, its bonus is credited. */
    private fun watchAd(row: View, position: Int) {
        val bonuses = rewardsViewModel.adBonusesLiveData.value ?: return
        if (position != bonuses.watched || bonuses.watched >= bonuses.limit) return
        AdManager.showRewardedAd(this, "rewards", null) {
            row.findViewById<StateViewGroup>(R.id.watch_ad_state_view_group).showLoading()
            rewardsViewModel.creditAdBonus(position)
        }
    }
}
