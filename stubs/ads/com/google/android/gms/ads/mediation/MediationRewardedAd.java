/* Stand-in for the Google Mobile Ads SDK (not served), mediation API: a loaded rewarded ad. */
package com.google.android.gms.ads.mediation;

import android.content.Context;

public interface MediationRewardedAd {

    void showAd(Context context);
}
