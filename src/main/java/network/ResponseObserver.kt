package network

import android.content.Context
import android.widget.Toast
import app.Application
import com.cyrira.androidplayer.bean.exception.ResponseException
import com.cyrira.androidplayer.log.Logger
import io.reactivex.rxjava3.observers.DisposableObserver

/**
 * Receives one backend reply: [onSuccess] with its data, or [onFailure] with the error, whose
 * message is shown as a toast (on [context], else the application's) unless the toast is turned off.
 */
abstract class ResponseObserver<T>(private val context: Context? = null) : DisposableObserver<ApiResponse<T>>() {

    abstract fun onSuccess(data: T?)

    open fun onFailure(e: ResponseException) {
        Logger.e("ResponseObserver", e.toString())
        if (e.toast && !e.message.isNullOrEmpty()) {
            Toast.makeText(context ?: Application.getContext(), e.message, Toast.LENGTH_SHORT).show()
        }
    }

    final override fun onNext(response: ApiResponse<T>) {
        if (response.isSuccess()) {
            onSuccess(response.data)
        } else {
            onFailure(ResponseException(response.code, response.msg))
        }
    }

    final override fun onError(e: Throwable) {
        onFailure(toResponseException(e))
    }

    override fun onComplete() {
    }

    companion object {
        fun toResponseException(e: Throwable): ResponseException =
            e as? ResponseException ?: ResponseException(ResponseException.CODE_NETWORK, e.message ?: e.toString())
    }
}
