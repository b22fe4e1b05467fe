/*
 * Runs the app's response handling against a local stub backend that is started before each test
 * and stopped after it. `failureOf` subscribes to a request through the IO-to-main thread
 * transformer and, if asked, the result transformer, with a `ResponseObserver` that fails the test
 * on success. It then blocks until a `ResponseException` arrives. The tests show that an error
 * code in the response body and a backend that is down both reach `onFailure`, with the body's
 * code or `CODE_NETWORK`.
 */
package network

import com.cyrira.androidplayer.bean.exception.ResponseException
import com.cyrira.androidplayer.bean.pay.CoinSkuList
import com.cyrira.androidplayer.testing.TestBackend
import com.cyrira.androidplayer.testing.TestBackend.waitFor
import io.reactivex.rxjava3.core.Observable
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
class ResponseObserverTest {

    /**
     * Set in `setUp` before every test and stopped in `tearDown`.
     */
    private lateinit var server: StubServer

    @Before
    fun setUp() {
        server = TestBackend.start()
    }

    @After
    fun tearDown() = server.stop()

    /** Subscribes the way the app does, with or without the result transformer, and waits for the failure. */
    private fun failureOf(request: Observable<ApiResponse<CoinSkuList>>, transform: Boolean): ResponseException {
        // Written from the observer's callback and polled by `waitFor` below.
        var failure: ResponseException? = null
        var scheduled = request.compose(ThreadTransformer.ioToMain())
        // The result transformer is optional, so the body's error code can be checked with and
        // without it.
        if (transform) scheduled = scheduled.compose(ResultTransformer.transform())
        scheduled.subscribe(object : ResponseObserver<CoinSkuList>() {
            // A success is a test failure; the `AssertionError` is thrown from within the
            // callback.
            override fun onSuccess(data: CoinSkuList?) = throw AssertionError("no failure")
            override fun onFailure(e: ResponseException) {
                // The base handling runs first. As the first test shows, it posts a toast with the
                // exception's message.
                super.onFailure(e)
                failure = e
            }
        })
        // Blocks until the failure has been delivered through the IO-to-main scheduling.
        waitFor { failure != null }
        return failure!!
    }

    @Test
    fun anErrorCodeInTheBodyReachesTheErrorPathWithItsCode() {
        // No account yet: the backend answers with its "not logged in" code, which is shown.
        val failure = failureOf(ApiManager.getApiService().getCoinSkuList(), transform = true)
        assertEquals(10001, failure.code)
        assertEquals(failure.message, ShadowToast.getTextOfLatestToast())
        // Without the result transformer, the error code in the body still arrives with the same
        // code.
        assertEquals(10001, failureOf(ApiManager.getApiService().getCoinSkuList(), transform = false).code)
    }

    @Test
    fun aBackendThatIsDownReachesTheErrorPathAsANetworkFailure() {
        // Signing in first keeps the not-logged-in code out of this test, so only the stopped
        // server can cause the failure.
        TestBackend.signIn()
        server.stop()

        val failure = failureOf(ApiManager.getApiService().getCoinSkuList(), transform = true)

        assertEquals(ResponseException.CODE_NETWORK, failure.code)
    }
}
