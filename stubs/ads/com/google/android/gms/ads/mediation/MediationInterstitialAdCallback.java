/* Stand-in for the Google Mobile Ads SDK (not served), mediation API: the events of an interstitial ad. */
package com.google.android.gms.ads.mediation;

import com.google.android.gms.ads.AdError;

public interface MediationInterstitialAdCallback extends MediationAdCallback {

    void onAdFailedToShow(AdError adError);
}
