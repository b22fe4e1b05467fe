/* Stand-in for the Google Mobile Ads SDK (not served), mediation API: a loaded interstitial ad. */
package com.google.android.gms.ads.mediation;

import android.content.Context;

public interface MediationInterstitialAd {

    void showAd(Context context);
}
