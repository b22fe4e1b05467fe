/* Stand-in for the Google Mobile Ads SDK (not served), mediation API: a rewarded ad request. */
package com.google.android.gms.ads.mediation;

import android.content.Context;
import android.os.Bundle;

public class MediationRewardedAdConfiguration extends MediationAdConfiguration {

    public MediationRewardedAdConfiguration(Context context, Bundle serverParameters, boolean testRequest, String watermark) {
        super(context, serverParameters, testRequest, watermark);
    }
}
