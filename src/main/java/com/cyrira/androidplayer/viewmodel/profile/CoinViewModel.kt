/*
 * Fetches the coin top-up SKU list and a Black Friday coin SKU result from the API and publishes
 * each through its own LiveData. On a successful list response, queryCoinSkuList first splices a
 * cached expansion SKU and then a reward SKU into the list before posting it. Each step runs in
 * its own try, so a failure in one still lets the other run and the list still gets posted. Each
 * subscription is added to the base class's disposables.
 */
package com.cyrira.androidplayer.viewmodel.profile

import androidx.lifecycle.MutableLiveData

import com.cyrira.androidplayer.bean.exception.ResponseException
import com.cyrira.androidplayer.bean.pay.CoinSkuList
import com.cyrira.androidplayer.bean.pay.QueryActBlackFridayCoinSkuResult
import com.cyrira.androidplayer.cache.PersistentCacheManager
import com.cyrira.androidplayer.log.Logger
import com.cyrira.androidplayer.manager.account.AccountManager
import com.cyrira.androidplayer.manager.event.EventManager
import com.cyrira.androidplayer.viewmodel.base.BaseViewModel

import network.ApiManager
import network.ResponseObserver
import network.ResultTransformer
import network.ThreadTransformer

class CoinViewModel : BaseViewModel() {
    override val tag: String
        get() = "CoinViewModel"

    /**
     * Inserts the cached expansion SKU before the first entry whose skuType equals
     * skuPositionType. Example: types [A, B, C] with positionType B gives position 1 and the list
     * becomes [A, cached, B, C].
     */
    private fun addExpansionSku(list: CoinSkuList) {
        // Returns quietly when the current user has no cached expansion SKU.
        val cache = PersistentCacheManager.getAvailableExpansionSku(AccountManager.getUserId()) ?: return

        if (cache.available()) {
            Logger.log("CoinViewModel", "checkExpansionSku -> skuPositionType(${list.skuPositionType})")
            // A null skuInfoResponses yields -1, so nothing is inserted.
            val position = list.skuInfoResponses?.indexOfFirst {
                it.skuType == list.skuPositionType
            } ?: -1
            if (position != -1) {
                Logger.log("CoinViewModel", "add ExpansionSku index($position)")
                // Refresh retention seconds
                cache.refreshRetentionSeconds()
                // Take the coin amounts of the first sku in the list
                val retentionSku = list.skuInfoResponses?.firstOrNull()
                // The cached SKU object itself is mutated. It is read before the insert below, so
                // the coin amounts come from the server's first SKU, not from the cached one.
                if (retentionSku != null) {
                    cache.sku.coinsUnit = retentionSku.coinsUnit
                    cache.sku.giveCoinsUnit = retentionSku.giveCoinsUnit
                }
                val retainSku = list.retainSkuInfoResponses
                if (retainSku != null) {
                    cache.sku.subscript = retainSku.subscript
                }
                // Add expansion sku into list
                list.skuInfoResponses?.add(position, cache.sku)
            }
        } else {
            // An unavailable cache entry is cleared for the current user, so later calls return
            // early at the cache lookup.
            PersistentCacheManager.setAvailableExpansionSku(AccountManager.getUserId(), null)
        }
    }

    /**
     * Inserts rewardSkuInfoResponses before the first entry matching rewardSkuPositionType. It is
     * called after addExpansionSku, so it searches the list as already extended.
     */
    private fun addActBlackFridaySku(list: CoinSkuList) {
        val rewardSku = list.rewardSkuInfoResponses ?: return
        Logger.log("CoinViewModel", "checkActBlackDayCoinSku -> rewardSkuPositionType(${list.rewardSkuPositionType})")
        val position = list.skuInfoResponses?.indexOfFirst {
            it.skuType == list.rewardSkuPositionType
        } ?: -1
        if (position != -1) {
            Logger.log("CoinViewModel", "add ActBlackDayCoinSku index($position)")
            // Add blackDayCoinSku into list
            list.skuInfoResponses?.add(position, rewardSku)
        }
    }

    fun queryCoinSkuList() {
        // Failures are passed to the base handler and reported with the "topup" label.
        ApiManager.getApiService().getCoinSkuList().compose(ThreadTransformer.ioToMain()).compose(ResultTransformer.transform()).subscribeWith(object : ResponseObserver<CoinSkuList>() {
            override fun onFailure(throwable: ResponseException) {
                super.onFailure(throwable)
                onResponseException(throwable)
                EventManager.reportRequestError(throwable, "topup")
            }

            override fun onSuccess(list: CoinSkuList?) {
                // A null body skips both insertions but is still posted below.
                if (list != null) {
                    try {
                        addExpansionSku(list)
                    } catch (e: Exception) {
                        Logger.e("CoinViewModel", "check expansionSku exception -> ${e.message}")
                    }
                    try {
                        addActBlackFridaySku(list)
                    } catch (e: Exception) {
                        Logger.e("CoinViewModel", "check actBlackFridaySku exception -> ${e.message}")
                    }
                }
                // Set whether or not either insertion threw, so observers get a value on every
                // successful response.
                mCoinSkuList.value = list
            }
        })?.let { disposables.value.add(it) }
    }

    fun queryActBlackFridayCoinSku() {
        ApiManager.getApiService().queryActBlackFridayCoinSku().compose(ThreadTransformer.ioToMain()).compose(ResultTransformer.transform()).subscribeWith(object : ResponseObserver<QueryActBlackFridayCoinSkuResult>() {
            override fun onFailure(throwable: ResponseException) {
                super.onFailure(throwable)
                // Unlike the list query, this failure path reports no request error event.
                handleError(throwable)
            }

            override fun onSuccess(result: QueryActBlackFridayCoinSkuResult?) {
                mActBlackFridayCoinSkuList.value = result
            }
        })?.let { disposables.value.add(it) }
    }

    /**
     * Created lazily on first access, which happens at the latest when a response is posted.
     */
    val mCoinSkuList: MutableLiveData<CoinSkuList> by lazy {
        MutableLiveData()
    }

    val mActBlackFridayCoinSkuList: MutableLiveData<QueryActBlackFridayCoinSkuResult> by lazy {
        MutableLiveData()
    }
}
