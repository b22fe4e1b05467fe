/*
 * Checks that querying activity resources first logs in and then caches the server's list. The
 * home popup, bottom float and open-screen getters are expected to return only entries that are
 * long-term or whose time window contains the current time. The expected lists are recomputed here
 * from the cached data and compared by id.
 */
package com.cyrira.androidplayer.manager.act

import com.cyrira.androidplayer.bean.act.ActResource
import com.cyrira.androidplayer.cache.PersistentCacheManager
import com.cyrira.androidplayer.manager.account.AccountManager
import com.cyrira.androidplayer.testing.TestBackend
import com.cyrira.androidplayer.testing.TestBackend.waitFor
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
class ActResourceListManagerTest {

    private lateinit var server: StubServer

    @Before
    fun setUp() {
        server = TestBackend.start()
    }

    @After
    fun tearDown() = server.stop()

    private fun List<ActResource>.ids() = map { it.id }

    @Test
    fun theListIsQueriedAfterLoginCachedAndFilteredByItsTimeWindows() {
        ActResourceListManager.queryActResourceListWhenLoggedIn()
        // The cache filling up is the sign that both the login and the query have finished.
        waitFor { PersistentCacheManager.getActResourceList() != null }
        assertTrue(AccountManager.isLoggedIn())

        val cached = PersistentCacheManager.getActResourceList()!!
        val now = System.currentTimeMillis()
        // An isLongTerm() of 1 wins; otherwise now must lie strictly between start and end, so an
        // entry ending exactly now is out.
        fun active(list: List<ActResource>?) =
            list.orEmpty().filter { it.isLongTerm() == 1 || (now > it.startDatetimeLong && now < it.endDatetimeLong) }.ids()

        runBlocking {
            val popups = ActResourceListManager.getHomePopupResources()
            assertEquals(active(cached.homePopupList), popups.ids())
            // The stub data must hold at least one popup outside its window, or the filter would
            // go untested.
            assertTrue(popups.size < cached.homePopupList!!.size)
            assertEquals(active(cached.homeBottomFloatList), ActResourceListManager.getHomeBottomFloatResources().ids())
            // The open-screen getter is expected to return the first active entry in list order.
            assertEquals(active(cached.openScreenList).first(), ActResourceListManager.getActiveOpenScreenActResource()!!.id)
        }
    }
}
