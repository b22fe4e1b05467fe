/*
 * Stand-in for the Google Mobile Ads SDK (not served here, and an ad network that cannot be had):
 * which formats have an ad to serve. Rewarded ads fill unless a test says otherwise; app-open (launch)
 * ads never fill.
 */
package com.google.android.gms.ads;

public final class StandInInventory {

    private static volatile boolean rewardedFill = true;

    private StandInInventory() {
    }

    public static void setRewardedFill(boolean fill) {
        rewardedFill = fill;
    }

    public static boolean rewardedFill() {
        return rewardedFill;
    }
}
