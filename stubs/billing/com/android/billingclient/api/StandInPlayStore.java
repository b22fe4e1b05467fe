/*
 * Stand-in for Google Play Billing, which no registry here serves: the one "Play Store" of the process
 * behind every BillingClient. It sells the in-app products of its catalogue (the Play product ids of the
 * backend stand-in's coin skus, coupons and batch offers) in USD and is never paid: each purchase stays
 * PENDING. Only a test may make it paid (setPaid(true)); then a purchase completes (PURCHASED, with a
 * fresh token and order id) and the product stays owned until its purchase is consumed. Tests share the
 * JVM, so reset() forgets the owned products and makes the store unpaid again.
 */
package com.android.billingclient.api;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;

import org.json.JSONException;
import org.json.JSONObject;

public final class StandInPlayStore {

    private static final Map<String, ProductDetails> CATALOGUE = new LinkedHashMap<>();
    private static final Map<String, Purchase> OWNED = new LinkedHashMap<>();
    private static final AtomicLong ORDERS = new AtomicLong();
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final List<BillingClient> CONNECTED = new ArrayList<>();
    private static boolean paid;

    static {
        offer("coins_099", "100 Coins", 990_000L);
        offer("coins_199", "200 Coins", 1_990_000L);
        offer("coins_499", "500 Coins", 4_990_000L);
        offer("coins_999", "1000 Coins", 9_990_000L);
        offer("coins_1999", "2000 Coins", 19_990_000L);
        offer("coins_retain_299", "500 Coins", 2_990_000L);
        offer("coins_bf_199", "300 Coins", 1_990_000L);
        offer("coins_bf_299", "600 Coins", 2_990_000L);
        offer("batch_unlock_3", "Unlock 3 Episodes", 990_000L);
        offer("batch_unlock_all", "Unlock All Episodes", 2_990_000L);
    }

    private StandInPlayStore() {
    }

    private static void offer(String id, String title, long micros) {
        String price = String.format(Locale.US, "$%.2f", micros / 1_000_000.0);
        CATALOGUE.put(id, new ProductDetails(id, BillingClient.ProductType.INAPP, title,
                new ProductDetails.OneTimePurchaseOfferDetails(price, micros, "USD")));
    }

    /** For tests only: whether the next purchases are paid (PURCHASED) or not (PENDING, the default). */
    public static synchronized void setPaid(boolean paid) {
        StandInPlayStore.paid = paid;
    }

    /** For tests only: the store's service goes away, as when Play is updated; clients must reconnect. */
    public static synchronized void disconnect() {
        for (BillingClient client : CONNECTED) client.serviceDisconnected();
        CONNECTED.clear();
    }

    static synchronized void connected(BillingClient client) {
        if (!CONNECTED.contains(client)) CONNECTED.add(client);
    }

    /** For tests only: forgets every owned product and makes the store unpaid again. */
    public static synchronized void reset() {
        paid = false;
        OWNED.clear();
    }

    /** The catalogue entry of a product of this type, or null. */
    static ProductDetails product(String productId, String productType) {
        ProductDetails product = CATALOGUE.get(productId);
        return product != null && product.getProductType().equals(productType) ? product : null;
    }

    /** A purchase of a catalogue product: pending, or, when paid, completed and owned; null if already owned. */
    static synchronized Purchase buy(String packageName, String productId, String accountId, String profileId) {
        for (Purchase owned : OWNED.values()) {
            if (owned.getProducts().contains(productId)) {
                return null;
            }
        }
        String token = UUID.randomUUID().toString().replace("-", "") + ".AO-J1Ox" + UUID.randomUUID().toString().replace("-", "");
        byte[] signature = new byte[256];
        RANDOM.nextBytes(signature);
        try {
            JSONObject json = new JSONObject();
            if (paid) {
                json.put("orderId", String.format(Locale.US, "GPA.3300-5321-4000-%05d", ORDERS.incrementAndGet()));
            }
            json.put("packageName", packageName)
                    .put("productId", productId)
                    .put("purchaseTime", System.currentTimeMillis())
                    .put("purchaseState", paid ? 0 : 4)
                    .put("purchaseToken", token);
            if (accountId != null) {
                json.put("obfuscatedAccountId", accountId);
            }
            if (profileId != null) {
                json.put("obfuscatedProfileId", profileId);
            }
            json.put("quantity", 1).put("acknowledged", false);
            Purchase purchase = new Purchase(json.toString(), Base64.getEncoder().encodeToString(signature));
            if (paid) {
                OWNED.put(token, purchase);
            }
            return purchase;
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    static synchronized List<Purchase> owned(String productType) {
        return BillingClient.ProductType.INAPP.equals(productType) ? new ArrayList<>(OWNED.values()) : new ArrayList<>();
    }

    /** Whether a purchase with this token was owned (it no longer is). */
    static synchronized boolean consume(String purchaseToken) {
        return OWNED.remove(purchaseToken) != null;
    }
}
