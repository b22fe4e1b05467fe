/* Part of the second billing channel's client library, which no registry here serves: written from its screens' calls. */
package cashier;

import android.util.Log;

/** Reports the steps of a payment; no analytics service is rebuilt, so the reports go to the log. */
public final class CashierLauncher {

    public void report(String event, String code) {
        Log.d("CashierLauncher", event + ": " + code);
    }

    public static final class Holder {
        public static final CashierLauncher INSTANCE = new CashierLauncher();
    }
}
