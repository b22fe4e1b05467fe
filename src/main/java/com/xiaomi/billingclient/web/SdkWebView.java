/*
 * Web view that installs an SdkWebViewClient on every construction path. The one-argument
 * constructor delegates to the two-argument one.
 */
package com.xiaomi.billingclient.web;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import webclient.SdkWebViewClient;

import webview.BaseWebView;

public class SdkWebView extends BaseWebView {

    public SdkWebView(@NonNull Context context) {
        this(context, null);
    }

    public SdkWebView(@NonNull Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
        setViewClient(new SdkWebViewClient(context));
    }

    /**
     * This constructor does not delegate to the two-argument one, so it installs the client
     * itself.
     */
    public SdkWebView(@NonNull Context context, @Nullable AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        setViewClient(new SdkWebViewClient(context));
    }
}
