/* Stand-in for the Google Mobile Ads SDK (not served), mediation API: the events of a loaded ad. */
package com.google.android.gms.ads.mediation;

public interface MediationAdCallback {

    void reportAdImpression();

    void reportAdClicked();

    void onAdOpened();

    void onAdClosed();
}
