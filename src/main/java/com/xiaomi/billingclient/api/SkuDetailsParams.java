/*
 * Immutable request holding a SKU type and a list of SKU ids. It can be created only through
 * newBuilder() and build(), because both constructors are private.
 */
package com.xiaomi.billingclient.api;

import androidx.annotation.NonNull;

import java.util.List;

public class SkuDetailsParams {
    private final String skuType;
    private final List<String> skuList;

    private SkuDetailsParams(Builder builder) {
        skuType = builder.type;
        skuList = builder.list;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public List<String> getSkuList() {
        return skuList;
    }

    public String getSkuType() {
        return skuType;
    }

    public static class Builder {
        private String type;
        private List<String> list;

        private Builder() {
        }

        /**
         * Performs no checks. A setter left uncalled leaves its field null, and the list is stored
         * by reference, not copied.
         */
        public SkuDetailsParams build() {
            return new SkuDetailsParams(this);
        }

        public Builder setSkusList(@NonNull List<String> skusList) {
            list = skusList;
            return this;
        }

        public Builder setType(@NonNull String skuType) {
            type = skuType;
            return this;
        }
    }
}
