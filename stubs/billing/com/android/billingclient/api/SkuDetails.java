/*
 * Stand-in for Google Play Billing, which no registry here serves: a product of the store's catalogue,
 * as the older SkuDetails API describes it.
 */
package com.android.billingclient.api;

public final class SkuDetails {

    private final String sku;
    private final String type;
    private final String price;
    private final long priceAmountMicros;
    private final String priceCurrencyCode;

    /**
     * Built from a ProductDetails here rather than parsed from JSON as the real class is, so a
     * product without a one-time offer throws NullPointerException.
     */
    SkuDetails(ProductDetails product) {
        ProductDetails.OneTimePurchaseOfferDetails offer = product.getOneTimePurchaseOfferDetails();
        this.sku = product.getProductId();
        this.type = product.getProductType();
        this.price = offer.getFormattedPrice();
        this.priceAmountMicros = offer.getPriceAmountMicros();
        this.priceCurrencyCode = offer.getPriceCurrencyCode();
    }

    public String getSku() {
        return sku;
    }

    public String getType() {
        return type;
    }

    public String getPrice() {
        return price;
    }

    public long getPriceAmountMicros() {
        return priceAmountMicros;
    }

    public String getPriceCurrencyCode() {
        return priceCurrencyCode;
    }

    @Override
    public String toString() {
        return "SkuDetails{sku='" + sku + "', price='" + price + "'}";
    }
}
