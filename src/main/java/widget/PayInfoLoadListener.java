/* Part of the second billing channel's client library, which no registry here serves: written from its screens' calls. */
package widget;

import android.app.Activity;
import android.webkit.WebView;

import org.json.JSONObject;

/** Hands the order's pay info to the payment page, through its window.setPayInfo, once the page has loaded. */
public class PayInfoLoadListener {

    private final Activity activity;
    private final String payInfo;

    public PayInfoLoadListener(Activity activity, String payInfo) {
        this.activity = activity;
        this.payInfo = payInfo;
    }

    public void onPageFinished(WebView view, String url) {
        if (!activity.isFinishing()) {
            view.evaluateJavascript("window.setPayInfo(" + JSONObject.quote(payInfo) + ")", null);
        }
    }
}
