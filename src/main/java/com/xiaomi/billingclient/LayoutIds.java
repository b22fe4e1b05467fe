/* Part of the second billing channel's client library, which no registry here serves: written from its screens' calls. */
package com.xiaomi.billingclient;

/** The layout of the library's web screens, looked up by name in the app by PaymentUtils.prepareActivity. */
public final class LayoutIds {
    public static int webPage;
}
