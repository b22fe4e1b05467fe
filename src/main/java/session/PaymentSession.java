/* Part of the second billing channel's client library, which no registry here serves: written from its screens' calls. */
package session;

import android.util.Log;

/**
 * The floating payment session, told when its web page closes. The floating cashier that it would show
 * again is not in this build, so a refresh only logs the session's state.
 */
public final class PaymentSession {

    public boolean webPageShowing;

    public void refresh() {
        Log.d("PaymentSession", "refresh, webPageShowing = " + webPageShowing);
    }

    public static final class Holder {
        public static final PaymentSession INSTANCE = new PaymentSession();
    }
}
