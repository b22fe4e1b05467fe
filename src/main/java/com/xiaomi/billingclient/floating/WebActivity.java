/*
 * Shows the page named by the "extra_url" intent extra inside the SDK web view, with a back button
 * and a visible title bar. The back key walks the web history before closing. On destroy, the
 * shared PaymentSession singleton is told the page is gone and is refreshed.
 */
package com.xiaomi.billingclient.floating;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.xiaomi.billingclient.LayoutIds;
import com.xiaomi.billingclient.ViewIds;
import com.xiaomi.billingclient.web.SdkWebView;

import listener.BackButtonListener;

import session.PaymentSession;

import util.PaymentUtils;

public class WebActivity extends Activity {

    public SdkWebView webView;
    public View loadingView;
    public ImageView backButton;

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PaymentUtils.prepareActivity(this);
        setContentView(LayoutIds.webPage);
        webView = findViewById(ViewIds.webView);
        loadingView = findViewById(ViewIds.titleBar);
        backButton = findViewById(ViewIds.backButton);
        // The view found under ViewIds.titleBar is kept in loadingView and is shown from the
        // start.
        loadingView.setVisibility(View.VISIBLE);

        backButton.setOnClickListener(new BackButtonListener(this));

        String url = getIntent().getStringExtra("extra_url");
        // A missing or empty URL loads nothing, which leaves the page blank but open.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        PaymentSession session = PaymentSession.Holder.INSTANCE;
        // The showing flag is cleared before refresh(), so the session sees the page as closed.
        session.webPageShowing = false;
        session.refresh();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                finish();
            }
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
