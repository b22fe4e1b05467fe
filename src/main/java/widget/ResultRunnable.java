/* Part of the second billing channel's client library, which no registry here serves: written from its screens' calls. */
package widget;

import android.app.Activity;

import com.xiaomi.billingclient.ui.ClientPaymentWebActivity;

import util.PaymentUtils;

/** Ends a payment screen with a result code for its caller, and the purchase, if any. */
public class ResultRunnable implements Runnable {

    private final Activity activity;
    private final String code;
    private final String purchase;

    public ResultRunnable(Activity activity, String code, String purchase) {
        this.activity = activity;
        this.code = code;
        this.purchase = purchase;
    }

    @Override
    public void run() {
        // A screen that is already ending has answered its caller.
        if (activity.isFinishing()) {
            return;
        }
        if (activity instanceof ClientPaymentWebActivity) {
            ((ClientPaymentWebActivity) activity).normalExit = true;
        }
        PaymentUtils.sendResult(activity, Integer.parseInt(code), purchase);
        activity.finish();
    }
}
