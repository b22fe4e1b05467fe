/* Stand-in for the Google Mobile Ads SDK (not served): the SDK's version. */
package com.google.android.gms.ads;

public final class MobileAds {

    private MobileAds() {
    }

    /** The version of this stand-in, which plays the SDK's part. */
    public static VersionInfo getVersion() {
        return new VersionInfo(23, 6, 0);
    }
}
