/* Stand-in for the Google Mobile Ads SDK (not served), mediation API: the outcome of an adapter's load; on
 * success the SDK answers with the callback for the ad's later events. */
package com.google.android.gms.ads.mediation;

import com.google.android.gms.ads.AdError;

public interface MediationAdLoadCallback<MediationAdT, MediationAdCallbackT> {

    MediationAdCallbackT onSuccess(MediationAdT mediationAd);

    void onFailure(AdError adError);
}
