/* Stand-in for the Google Mobile Ads SDK (not served), mediation API: what an adapter reports after initializing. */
package com.google.android.gms.ads.mediation;

public interface InitializationCompleteCallback {

    void onInitializationSucceeded();

    void onInitializationFailed(String error);
}
