package extensions

import android.os.Looper
import androidx.lifecycle.MutableLiveData

/** Sets [value] at once on the main thread, else posts it there. */
fun <T> MutableLiveData<T>.dispatchSetValue(value: T) {
    if (Looper.myLooper() == Looper.getMainLooper()) setValue(value) else postValue(value)
}
