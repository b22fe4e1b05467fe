package network

import com.cyrira.androidplayer.bean.exception.ResponseException
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableTransformer

object ResultTransformer {

    /**
     * An error code in the body, or a request that got no reply, becomes a [ResponseException] on
     * the error path.
     */
    fun <T : Any> transform(): ObservableTransformer<ApiResponse<T>, ApiResponse<T>> = ObservableTransformer { upstream ->
        upstream
            .onErrorResumeNext { Observable.error(ResponseObserver.toResponseException(it)) }
            .flatMap { response ->
                if (response.isSuccess()) Observable.just(response)
                else Observable.error(ResponseException(response.code, response.msg))
            }
    }
}
