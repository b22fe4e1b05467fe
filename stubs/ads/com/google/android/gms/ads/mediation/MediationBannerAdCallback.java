/* Stand-in for the Google Mobile Ads SDK (not served), mediation API: the events of a banner. */
package com.google.android.gms.ads.mediation;

public interface MediationBannerAdCallback extends MediationAdCallback {
}
