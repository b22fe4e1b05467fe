/* Stand-in for the Google Mobile Ads SDK (not served): a reward. */
package com.google.android.gms.ads.rewarded;

public class RewardItem {

    /** The reward that a mediation adapter reports when its network names none. */
    public static final RewardItem DEFAULT_REWARD = new RewardItem(1, "");

    private final int amount;
    private final String type;

    public RewardItem(int amount, String type) {
        this.amount = amount;
        this.type = type;
    }

    public int getAmount() {
        return amount;
    }

    public String getType() {
        return type;
    }
}
