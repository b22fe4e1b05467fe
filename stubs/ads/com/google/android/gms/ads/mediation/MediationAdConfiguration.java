/* Stand-in for the Google Mobile Ads SDK (not served), mediation API: what an adapter gets with an ad request. */
package com.google.android.gms.ads.mediation;

import android.content.Context;
import android.os.Bundle;

public class MediationAdConfiguration {

    private final Context context;
    private final Bundle serverParameters;
    private final boolean testRequest;
    private final String watermark;

    public MediationAdConfiguration(Context context, Bundle serverParameters, boolean testRequest, String watermark) {
        this.context = context;
        this.serverParameters = serverParameters;
        this.testRequest = testRequest;
        this.watermark = watermark;
    }

    public Context getContext() {
        return context;
    }

    public Bundle getServerParameters() {
        return serverParameters;
    }

    public boolean isTestRequest() {
        return testRequest;
    }

    public String getWatermark() {
        return watermark;
    }
}
