/* Part of the second billing channel's client library, which no registry here serves: written from its screens' calls. */
package com.xiaomi.billingclient;

/** The library's texts, looked up by name in the app by PaymentUtils.prepareActivity. */
public final class StringIds {
    public static int exitDialogTitle;
    public static int exitDialogConfirm;
    public static int exitDialogCancel;
}
