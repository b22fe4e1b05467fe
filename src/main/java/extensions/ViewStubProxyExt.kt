package extensions

import android.view.View
import androidx.databinding.ViewStubProxy

/** Inflates the stub the first time and shows its view. */
fun ViewStubProxy.ensureInflated() {
    if (isInflated) root?.visibility = View.VISIBLE else viewStub?.inflate()
}

fun ViewStubProxy.inflateRoot(): View? {
    ensureInflated()
    return root
}

fun ViewStubProxy.hide() {
    root?.visibility = View.GONE
}

fun ViewStubProxy.isVisible(): Boolean = isInflated && root?.visibility == View.VISIBLE

fun ViewStubProxy.setVisibilityIfPresent(visibility: Int) {
    root?.visibility = visibility
}
