/*
 * Turns main-screen intents into observable state: onIntent routes a LoadTabsIntent to loadTabs,
 * which gets tabs from MainRepo for the given context and index and publishes them as TabsLoaded
 * through the LiveData that getMainState returns.
 */
package com.cyrira.androidplayer.viewmodel.main

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.cyrira.androidplayer.repo.main.MainRepo
import com.cyrira.androidplayer.viewmodel.base.BaseViewModel
import oc.LiveDataUtils
import zc.MainIntent
import zc.MainState

class MainViewModel: BaseViewModel()  {
    companion object {
        private const val TAG = "MainViewModel"
    }

    override val tag: String
        get() = TAG
    
    /**
     * Created on first access, so observers and every update share this one instance.
     */
    private val mMainState by lazy {
        MutableLiveData<MainState>()
    }

    fun getMainState(): MutableLiveData<MainState> = mMainState

    fun onIntent(intent: MainIntent) {
        when(intent) {
            is MainIntent.LoadTabsIntent -> {
                loadTabs(intent.context, intent.tabIndex)
            }
        }
    }

    private fun loadTabs(context: Context, tabIndex: Int) {
        val tabs = MainRepo.getTabs(context, tabIndex)
        LiveDataUtils.update(getMainState(), MainState.TabsLoaded(tabs))
    }
}
