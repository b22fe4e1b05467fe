/*
 * Hosts the bundled payment page from the app assets and links it with native results. A non-empty
 * "payInfo" extra is handed to a load listener on the web view before the page loads. Replies to
 * request 100 are pushed into the page through JavaScript calls. Back steps through the web
 * history and then reports a user cancel if allowed. Destruction without normalExit set reports
 * code 9.
 */
package com.xiaomi.billingclient.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;

import androidx.annotation.Nullable;

import com.xiaomi.billingclient.LayoutIds;
import com.xiaomi.billingclient.ViewIds;
import com.xiaomi.billingclient.web.SdkWebView;

import org.json.JSONObject;

import util.PaymentUtils;

import widget.PayInfoLoadListener;
import widget.ResultRunnable;

public class ClientPaymentWebActivity extends Activity {

    public static final int RESULT_DEFAULT = 0;
    public final String TAG = "ClientPaymentWebActivity";
    public SdkWebView webView;
    public boolean normalExit;
    /**
     * When this is false, the back key at the start of the history does nothing.
     */
    public boolean cancelable = true;

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "onCreate");
        PaymentUtils.prepareActivity(this);
        setContentView(LayoutIds.webPage);
        webView = findViewById(ViewIds.webView);
        Intent intent = getIntent();
        String payInfo = intent.getStringExtra("payInfo");
        if (!TextUtils.isEmpty(payInfo)) {
            // The listener is attached before loadUrl, so it is in place before the page load
            // starts.
            webView.setWebViewLoadListener(new PayInfoLoadListener(this, payInfo));
        }
        webView.loadUrl("file:///android_asset/iap/payment.html");
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                onUserCancel();
            }
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    public final void onUserCancel() {
        Log.d(TAG, "userCancel-cancelable = " + cancelable);
        if (cancelable) {
            // Posted to the web view's queue, so the result runnable with "3" runs on the UI
            // thread after the current key event.
            webView.post(new ResultRunnable(this, "3", ""));
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100) {
            if (resultCode == 200) {
                String bindInfo = data.getStringExtra("bindInfo");
                if (!TextUtils.isEmpty(bindInfo)) {
                    // Quoted as a JS string literal so the value cannot break out of the call
                    webView.loadUrl("javascript:window.sendBindInfo(" + JSONObject.quote(bindInfo) + ")");
                }
            } else if (resultCode == 300) {
                // Result 300 with a "type" extra matches what ClientExtraWebActivity sets from its
                // exit dialog.
                String type = data.getStringExtra("type");
                Log.d(TAG, "type == " + type);
                // String.valueOf turns a missing type into the text "null", so the call becomes
                // backPaymentPage("null") instead of failing.
                webView.loadUrl("javascript:window.backPaymentPage(" + JSONObject.quote(String.valueOf(type)) + ")");
            }
        }
    }

    @Override
    public final void onDestroy() {
        Log.d(TAG, "onDestroy.h5.mNormalExit == " + normalExit);
        if (!normalExit) {
            PaymentUtils.sendResult(this, 9);
        }
        super.onDestroy();
    }
}
