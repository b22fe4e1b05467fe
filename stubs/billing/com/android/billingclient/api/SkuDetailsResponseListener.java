/* Stand-in for Google Play Billing, which no registry here serves (the older SkuDetails API). */
package com.android.billingclient.api;

import java.util.List;

public interface SkuDetailsResponseListener {

    /** {@code skuDetailsList} is null when the query failed. */
    void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList);
}
