/*
 * Robolectric tests of CoinViewModel against a StubServer. Each test calls a query method and
 * waits for the matching LiveData value to become non-null before checking it. cacheExpansionSku
 * stores a CoinSku with skuType 7 and id cached_expansion for the signed-in user, so the tests can
 * check where the view model inserts it and that an expired one is removed from the cache. A
 * further test checks how black-friday coupons split into unused, used and expired lists.
 */
package com.cyrira.androidplayer.viewmodel.profile

import com.cyrira.androidplayer.bean.pay.AvailableExpansionSku
import com.cyrira.androidplayer.bean.pay.CoinSku
import com.cyrira.androidplayer.cache.PersistentCacheManager
import com.cyrira.androidplayer.manager.account.AccountManager
import com.cyrira.androidplayer.testing.TestBackend
import com.cyrira.androidplayer.testing.TestBackend.waitFor
import network.ApiManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
class CoinViewModelTest {

    private lateinit var server: StubServer

    @Before
    fun setUp() {
        server = TestBackend.start()
        TestBackend.signIn()
    }

    @After
    fun tearDown() = server.stop()

    /**
     * A zero or negative expiresInMillis puts the expiry time at or before now.
     */
    private fun cacheExpansionSku(expiresInMillis: Long): CoinSku {
        val sku = CoinSku().apply { skuType = 7; skuProductId = "cached_expansion"; buyMaxNum = 1 }
        PersistentCacheManager.setAvailableExpansionSku(
            AccountManager.getUserId(),
            AvailableExpansionSku(sku, System.currentTimeMillis() + expiresInMillis, 0)
        )
        return sku
    }

    @Test
    fun skuListGetsTheCachedExpansionAndTheRewardSkuAtTheirPositions() {
        cacheExpansionSku(60_000)
        // The server's list, fetched directly, is the baseline the expected order is built from.
        val plain = ApiManager.getApiService().getCoinSkuList().blockingFirst().data!!
        val viewModel = CoinViewModel()

        viewModel.queryCoinSkuList()
        waitFor { viewModel.mCoinSkuList.value != null }

        // Expected: the expansion sku where the first sku of skuPositionType stood, then the reward
        // sku where the first sku of rewardSkuPositionType stands after that.
        val expected = plain.skuInfoResponses!!.map { it.skuProductId }.toMutableList()
        val expansionAt = plain.skuInfoResponses!!.indexOfFirst { it.skuType == plain.skuPositionType }
        expected.add(expansionAt, "cached_expansion")
        // The reward index is looked up in the type list after the expansion is inserted. For
        // example, with types [1,2,3], skuPositionType 2 and rewardSkuPositionType 3: expansionAt
        // is 1, the types become [1,7,2,3], and ids [a,b,c] become [a,cached,b,reward,c].
        val typesAfterExpansion = plain.skuInfoResponses!!.map { it.skuType }.toMutableList().apply { add(expansionAt, 7) }
        expected.add(typesAfterExpansion.indexOf(plain.rewardSkuPositionType), plain.rewardSkuInfoResponses!!.skuProductId)

        val list = viewModel.mCoinSkuList.value!!.skuInfoResponses!!
        assertEquals(expected, list.map { it.skuProductId })
        // The expansion sku takes the coins of the list's first sku and the retain sku's subscript.
        assertEquals(plain.skuInfoResponses!![0].coinsUnit, list[expansionAt].coinsUnit)
        assertEquals(plain.retainSkuInfoResponses?.subscript, list[expansionAt].subscript)
    }

    @Test
    fun anExpiredExpansionSkuIsDroppedFromTheCache() {
        // An expiry of one millisecond ago makes the cached sku already expired.
        cacheExpansionSku(-1)
        val viewModel = CoinViewModel()

        viewModel.queryCoinSkuList()
        waitFor { viewModel.mCoinSkuList.value != null }

        assertFalse(viewModel.mCoinSkuList.value!!.skuInfoResponses!!.any { it.skuProductId == "cached_expansion" })
        assertNull(PersistentCacheManager.getAvailableExpansionSku(AccountManager.getUserId()))
    }

    @Test
    fun blackFridayCouponsComeApartByState() {
        val viewModel = CoinViewModel()

        viewModel.queryActBlackFridayCoinSku()
        waitFor { viewModel.mActBlackFridayCoinSkuList.value != null }

        val result = viewModel.mActBlackFridayCoinSkuList.value!!
        // No unused coupon may be consumed or expired, every used one must be consumed, and the
        // expired list must not be empty.
        assertTrue(result.notUsedList!!.none { it.isConsume || it.isExpiration })
        assertTrue(result.usedList!!.all { it.isConsume })
        assertTrue(result.expireList!!.isNotEmpty())
    }
}
