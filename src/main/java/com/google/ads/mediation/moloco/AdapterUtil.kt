package com.google.ads.mediation.moloco

import android.content.res.Resources
import com.google.android.gms.ads.AdError
import com.moloco.sdk.publisher.AdFormatType

/** The format's name for the log and error texts: "Banner", "Interstitial", "Rewarded". */
internal fun AdFormatType.toTitlecase(): String = name.lowercase().replaceFirstChar { it.titlecase() }

/** These density-independent pixels in pixels of the screen. */
internal val Int.toPx: Int
    get() = (this * Resources.getSystem().displayMetrics.density).toInt()

/** What AdMob hears when a full-screen ad of [adFormatType] cannot be shown. */
internal fun adFailedToBeShownError(adFormatType: AdFormatType): AdError =
    AdError(106, adFormatType.toTitlecase() + " Ad failed to be shown", AdmobAdapter.SDK_ERROR_DOMAIN)
