/* Stand-in for Google Play Billing, which no registry here serves: hears the outcome of a billing flow. */
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener {

    /** {@code purchases} is null when the flow failed. */
    void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases);
}
