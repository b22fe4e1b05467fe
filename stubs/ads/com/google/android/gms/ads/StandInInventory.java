/*
 * Stand-in for the Google Mobile Ads SDK (not served here, and an ad network that cannot be had):
 * which formats have an ad to serve. Rewarded and app-open (launch) ads fill unless a test says
 * otherwise.
 */
package com.google.android.gms.ads;

public final class StandInInventory {

    private static volatile boolean rewardedFill = true;
    private static volatile boolean appOpenFill = true;

    private StandInInventory() {
    }

    public static void setRewardedFill(boolean fill) {
        rewardedFill = fill;
    }

    public static boolean rewardedFill() {
        return rewardedFill;
    }

    public static void setAppOpenFill(boolean fill) {
        appOpenFill = fill;
    }

    public static boolean appOpenFill() {
        return appOpenFill;
    }
}
