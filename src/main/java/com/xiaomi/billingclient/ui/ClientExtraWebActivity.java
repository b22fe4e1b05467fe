/*
 * Opens the URL from the "url" extra in the SDK web view over a coloured background, and keeps the
 * "type" extra as payType. Back, from either the key or the title-bar button, first steps through
 * the web history. Once there is no history left, handleGoBack decides whether to close at once or
 * to ask first. For pay types "1" and "3" a non-cancelable confirm dialog guards the exit, and
 * only type "1" hands a result back to the caller.
 */
package com.xiaomi.billingclient.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.xiaomi.billingclient.ColorIds;
import com.xiaomi.billingclient.LayoutIds;
import com.xiaomi.billingclient.StringIds;
import com.xiaomi.billingclient.ViewIds;
import com.xiaomi.billingclient.web.SdkWebView;

import util.PaymentUtils;

import widget.BackClickListener;
import widget.ConfirmDialog;

public class ClientExtraWebActivity extends Activity {

    public final String TAG = "ClientExtraWebActivity";
    /**
     * Raw value of the "type" extra. It is null when the extra is absent, which makes back finish
     * the activity directly.
     */
    public String payType;
    public View titleBar;
    public SdkWebView webView;
    public ImageView backButton;
    public LinearLayout rootLayout;

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "onCreate");
        PaymentUtils.prepareActivity(this);
        setContentView(LayoutIds.webPage);
        rootLayout = findViewById(ViewIds.rootLayout);
        titleBar = findViewById(ViewIds.titleBar);
        backButton = findViewById(ViewIds.backButton);
        webView = findViewById(ViewIds.webView);
        rootLayout.setBackgroundColor(getResources().getColor(ColorIds.webBackground));
        titleBar.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(new BackClickListener(this));
        Intent intent = getIntent();
        String url = intent.getStringExtra("url");
        payType = intent.getStringExtra("type");
        if (TextUtils.isEmpty(url)) {
            finish();
        }
        webView.loadUrl(url);
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                handleGoBack();
            }
            // Back is handled fully here and is not passed to super.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    public final void handleGoBack() {
        Log.d(TAG, "goBack");
        // Example: payType "3" shows the dialog, while "2" or null finishes directly.
        if (TextUtils.equals(payType, "1") || TextUtils.equals(payType, "3")) {
            showExitDialog();
        } else {
            finish();
        }
    }

    public final void showExitDialog() {
        String title = getResources().getString(StringIds.exitDialogTitle);
        String positiveMsg = getResources().getString(StringIds.exitDialogConfirm);
        String negativeMsg = getResources().getString(StringIds.exitDialogCancel);
        DialogInterface.OnClickListener positiveListener = (dialog, which) -> {
            if (TextUtils.equals(payType, "1")) {
                // Result code 300 with the type extra is what ClientPaymentWebActivity reads in
                // onActivityResult before calling backPaymentPage. Type "3" finishes without
                // setting any result.
                setResult(300, new Intent().putExtra("type", payType));
            }
            finish();
        };
        // The cancel choice runs no code here, so the activity is not finished.
        DialogInterface.OnClickListener negativeListener = (dialog, which) -> {
        };
        ConfirmDialog.ConfirmDialogBuilder builder = new ConfirmDialog.ConfirmDialogBuilder();
        builder.title = title;
        builder.cancelable = false;
        builder.positiveText = positiveMsg;
        builder.positiveListener = positiveListener;
        builder.negativeText = negativeMsg;
        builder.negativeListener = negativeListener;
        ConfirmDialog confirmDialog = new ConfirmDialog(this);
        confirmDialog.builder = builder;
        confirmDialog.show();
    }
}
