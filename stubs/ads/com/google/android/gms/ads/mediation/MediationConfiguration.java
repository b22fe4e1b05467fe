/* Stand-in for the Google Mobile Ads SDK (not served), mediation API: the server parameters that the mediation
 * settings give an adapter. */
package com.google.android.gms.ads.mediation;

import android.os.Bundle;

public class MediationConfiguration {

    private final Bundle serverParameters;

    public MediationConfiguration(Bundle serverParameters) {
        this.serverParameters = serverParameters;
    }

    public Bundle getServerParameters() {
        return serverParameters;
    }
}
