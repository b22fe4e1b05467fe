/* Part of the second billing channel's client library, which no registry here serves: written from its screens' calls. */
package com.xiaomi.billingclient;

/** The views of the library's web page layout, looked up by name in the app by PaymentUtils.prepareActivity. */
public final class ViewIds {
    public static int rootLayout;
    public static int titleBar;
    public static int backButton;
    public static int webView;
}
