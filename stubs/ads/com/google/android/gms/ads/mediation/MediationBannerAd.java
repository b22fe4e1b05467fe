/* Stand-in for the Google Mobile Ads SDK (not served), mediation API: a loaded banner, shown through its view. */
package com.google.android.gms.ads.mediation;

import android.view.View;

public interface MediationBannerAd {

    View getView();
}
