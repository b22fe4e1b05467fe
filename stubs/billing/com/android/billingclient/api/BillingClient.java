/*
 * Stand-in for Google Play Billing, which no registry here serves: the client an app talks to Play
 * through. It needs no network: it answers from StandInPlayStore, delivering every callback on the main
 * looper, as the real library does.
 */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BillingClient {

    private final Context context;
    private final PurchasesUpdatedListener purchasesUpdatedListener;
    private volatile boolean ready;
    private BillingClientStateListener stateListener;

    private BillingClient(Context context, PurchasesUpdatedListener purchasesUpdatedListener) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.purchasesUpdatedListener = purchasesUpdatedListener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public boolean isReady() {
        return ready;
    }

    public void startConnection(BillingClientStateListener listener) {
        post(() -> {
            ready = true;
            stateListener = listener;
            StandInPlayStore.connected(this);
            listener.onBillingSetupFinished(result(BillingResponseCode.OK, ""));
        });
    }

    void serviceDisconnected() {
        post(() -> {
            ready = false;
            if (stateListener != null) stateListener.onBillingServiceDisconnected();
        });
    }

    public void endConnection() {
        ready = false;
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener listener) {
        BillingResult result = readiness();
        List<ProductDetails> found = new ArrayList<>();
        if (result.getResponseCode() == BillingResponseCode.OK) {
            for (QueryProductDetailsParams.Product product : params.getProductList()) {
                ProductDetails details = StandInPlayStore.product(product.productId, product.productType);
                if (details != null) found.add(details);
            }
        }
        post(() -> listener.onProductDetailsResponse(result, found));
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener) {
        BillingResult result = readiness();
        List<SkuDetails> found = null;
        if (result.getResponseCode() == BillingResponseCode.OK) {
            found = new ArrayList<>();
            for (String sku : params.getSkusList()) {
                ProductDetails details = StandInPlayStore.product(sku, params.getSkuType());
                if (details != null) found.add(new SkuDetails(details));
            }
        }
        List<SkuDetails> answer = found;
        post(() -> listener.onSkuDetailsResponse(result, answer));
    }

    /** Starts the flow; its outcome goes to the PurchasesUpdatedListener. */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        BillingResult result = readiness();
        if (result.getResponseCode() != BillingResponseCode.OK) return result;
        String productId = params.getProductId();
        BillingResult outcome;
        Purchase purchase = null;
        if (StandInPlayStore.product(productId, ProductType.INAPP) == null) {
            outcome = result(BillingResponseCode.ITEM_UNAVAILABLE, "Item is not available for purchase.");
        } else {
            purchase = StandInPlayStore.buy(context.getPackageName(), productId,
                    params.getObfuscatedAccountId(), params.getObfuscatedProfileId());
            outcome = purchase != null ? result(BillingResponseCode.OK, "")
                    : result(BillingResponseCode.ITEM_ALREADY_OWNED, "Item is already owned.");
        }
        List<Purchase> purchases = purchase != null ? Collections.singletonList(purchase) : null;
        post(() -> purchasesUpdatedListener.onPurchasesUpdated(outcome, purchases));
        return result;
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener listener) {
        BillingResult result = readiness();
        List<Purchase> owned = result.getResponseCode() == BillingResponseCode.OK
                ? StandInPlayStore.owned(params.getProductType()) : new ArrayList<>();
        post(() -> listener.onQueryPurchasesResponse(result, owned));
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener listener) {
        BillingResult result = readiness();
        if (result.getResponseCode() == BillingResponseCode.OK && !StandInPlayStore.consume(params.getPurchaseToken())) {
            result = result(BillingResponseCode.ITEM_NOT_OWNED, "Item is not owned by the user.");
        }
        BillingResult answer = result;
        post(() -> listener.onConsumeResponse(answer, params.getPurchaseToken()));
    }

    private BillingResult readiness() {
        return ready ? result(BillingResponseCode.OK, "")
                : result(BillingResponseCode.SERVICE_DISCONNECTED, "Service connection is disconnected.");
    }

    private static BillingResult result(int code, String message) {
        return BillingResult.newBuilder().setResponseCode(code).setDebugMessage(message).build();
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public static final class Builder {
        private final Context context;
        private PurchasesUpdatedListener listener;
        private boolean pendingPurchases;

        private Builder(Context context) {
            this.context = context;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            this.pendingPurchases = true;
            return this;
        }

        public BillingClient build() {
            if (context == null) {
                throw new IllegalArgumentException("Please provide a valid Context.");
            }
            if (listener == null) {
                throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            }
            if (!pendingPurchases) {
                throw new IllegalArgumentException("Support for pending purchases must be enabled.");
            }
            return new BillingClient(context, listener);
        }
    }

    public @interface BillingResponseCode {
        int SERVICE_DISCONNECTED = -1;
        int OK = 0;
        int USER_CANCELED = 1;
        int SERVICE_UNAVAILABLE = 2;
        int BILLING_UNAVAILABLE = 3;
        int ITEM_UNAVAILABLE = 4;
        int DEVELOPER_ERROR = 5;
        int ERROR = 6;
        int ITEM_ALREADY_OWNED = 7;
        int ITEM_NOT_OWNED = 8;
    }

    public @interface ProductType {
        String INAPP = "inapp";
        String SUBS = "subs";
    }

    public @interface SkuType {
        String INAPP = "inapp";
        String SUBS = "subs";
    }
}
