/*
 * Bridges the Google Mobile Ads mediation Adapter contract to the Moloco SDK for banner,
 * interstitial and rewarded formats. initialize pulls an app key from the mediation
 * configurations, starts the Moloco SDK and reports the outcome to the Google callback. Each load
 * method first starts the SDK without a callback if it is not yet initialized, then resolves an ad
 * unit id from the server parameters, asks Moloco to create the ad object, and hands that object
 * and the Google load callback to a format-specific adapter. The officialMode flag selects between
 * two paths: when it is true, a watermark is attached, a bid token is fetched before loading, and
 * test requests are routed to fixed tag ids.
 */
package com.google.ads.mediation.moloco

import android.content.Context
import android.os.Bundle

import androidx.annotation.VisibleForTesting

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.VersionInfo
import com.google.android.gms.ads.mediation.Adapter
import com.google.android.gms.ads.mediation.InitializationCompleteCallback
import com.google.android.gms.ads.mediation.MediationAdConfiguration
import com.google.android.gms.ads.mediation.MediationAdLoadCallback
import com.google.android.gms.ads.mediation.MediationBannerAd
import com.google.android.gms.ads.mediation.MediationBannerAdCallback
import com.google.android.gms.ads.mediation.MediationBannerAdConfiguration
import com.google.android.gms.ads.mediation.MediationConfiguration
import com.google.android.gms.ads.mediation.MediationInterstitialAd
import com.google.android.gms.ads.mediation.MediationInterstitialAdCallback
import com.google.android.gms.ads.mediation.MediationInterstitialAdConfiguration
import com.google.android.gms.ads.mediation.MediationRewardedAd
import com.google.android.gms.ads.mediation.MediationRewardedAdCallback
import com.google.android.gms.ads.mediation.MediationRewardedAdConfiguration
import com.moloco.sdk.adapter.AdapterLogger
import com.moloco.sdk.adapter.admob.Version
import com.moloco.sdk.adapter.mediation.MediationType
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.publisher.AdFormatType
import com.moloco.sdk.publisher.Initialization
import com.moloco.sdk.publisher.MediationInfo
import com.moloco.sdk.publisher.Moloco
import com.moloco.sdk.publisher.MolocoInitializationListener
import com.moloco.sdk.publisher.init.MolocoInitParams

/**
 * One instance holds a single interstitial adapter and a single rewarded adapter that are reused
 * across loads, while each banner load builds its own adapter.
 */
class AdmobAdapter : Adapter() {

    /**
     * Read during construction to pick displayManager and mediationType, and again at each load to
     * choose the watermark, the bid token step and the test tag id.
     */
    private var officialMode: Boolean = false
    /**
     * Evaluated once during construction, so this value and mediationType reflect officialMode's
     * initial value. Reassigning officialMode later would switch the load-path branches but would
     * not change these two values or the adapters already built from them.
     */
    private val displayManager = if(officialMode) OFFICIAL_DISPLAY_MANAGER else DISPLAY_MANAGER
    private val mediationType = if(officialMode) MediationType.ADMOB_OFFICIAL else MediationType.CUSTOM_ADMOB

    /**
     * Shared by every interstitial load on this instance; it captures the construction-time
     * display manager name and SDK_VERSION.
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    val admobInterstitialAdAdapter = AdmobInterstitialAdAdapter(logger, null, displayManagerName = displayManager, displayManagerVersion = SDK_VERSION, mediationType = mediationType)

    /**
     * Shared by every rewarded load on this instance, built the same way as the interstitial
     * adapter.
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    val admobRewardedAdAdapter = AdmobRewardedAdAdapter(logger, null, displayManagerName = displayManager, displayManagerVersion = SDK_VERSION, mediationType = mediationType)

    /**
     * Goes through toVersionInfo, so a malformed SDK_VERSION yields 0.0.0 instead of throwing.
     */
    override fun getSDKVersionInfo(): VersionInfo {
        return toVersionInfo(SDK_VERSION)
    }

    override fun getVersionInfo(): VersionInfo {
        return toVersionInfo(ADAPTER_VERSION)
    }

    /**
     * Fails at once through the Google callback when no configuration carries a non-empty app key.
     * Otherwise, success or failure is reported later from the Moloco initialization listener.
     */
    override fun initialize(context: Context, initializationCompleteCallback: InitializationCompleteCallback, mediationConfigurations: List<MediationConfiguration>) {
        MolocoLogger.adapter(logger.TAG, logger.isDebugBuild, "Initialization start")
        val appKey: String? = parseAppKey(mediationConfigurations)

        if(appKey == null){
            val message = "Initialization failed as there was no `appKey` sent in the `parameter`"
            MolocoLogger.adapter(logger.TAG, logger.isDebugBuild, "Initialization failed. $message")
            initializationCompleteCallback.onInitializationFailed(message)
            return
        }

        initializeMolocoSdk(context, appKey, initializationCompleteCallback)
    }

    /**
     * Delegates with no bid response, so the banner adapter receives a null adMarkup.
     */
    override fun loadBannerAd(adConfiguration: MediationBannerAdConfiguration, callback: MediationAdLoadCallback<MediationBannerAd, MediationBannerAdCallback>) {
        loadBannerAd(adConfiguration, callback, null)
    }

    /**
     * Shared banner path. It takes the base MediationAdConfiguration so that tests and bidding
     * callers can pass a bidResponse. Each early exit below calls onFailure once and returns.
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    internal fun loadBannerAd(adConfiguration: MediationAdConfiguration, callback: MediationAdLoadCallback<MediationBannerAd, MediationBannerAdCallback>, bidResponse: String? = null) {
        val adType = AdFormatType.BANNER
        val adUnitId: String?
        val bundle: Bundle = adConfiguration.serverParameters
        val context = adConfiguration.context

        // Only the official path sends a watermark. When Google supplies none,
        // TEST_WATERMARK_STRING is used instead; the custom path always passes null.
        val watermark: String? = if (officialMode) {
            adConfiguration.watermark ?: TEST_WATERMARK_STRING
        } else {
            null
        }

        // Initialization is started without a callback and is not awaited, so this load continues
        // immediately. If the bundle lacks a non-empty parameter key, nothing is started.
        if (!Moloco.isInitialized) {
            tryInitializeMolocoSdk(context, bundle)
        }

        MolocoLogger.adapter(logger.TAG, logger.isDebugBuild, adType.toTitlecase() + " Server params: $bundle")

        // A test request overrides the server label, so adUnitId is non-null for test requests
        // even when the bundle is empty.
        adUnitId = parseAdUnitId(bundle,adConfiguration.isTestRequest)

        if (adUnitId == null) {
            MolocoLogger.adapter(logger.TAG, logger.isDebugBuild, adType.toTitlecase() + " Ad load failure. Reason: Ad Unit id is null")
            callback.onFailure(adErrorInvalidServerParameters)
            return
        }


        // A null ad object is reported to Google as invalid server parameters, code 102.
        Moloco.createBanner(adUnitId, watermark) { molocoAd, error ->
            if (molocoAd == null) {
                MolocoLogger.adapter(logger.TAG, logger.isDebugBuild, adType.toTitlecase() + " Cannot create Banner object")
                callback.onFailure(adErrorInvalidServerParameters)
            } else {
                if (officialMode) {
                    // Test requests load against the fixed official banner testing id, even though
                    // Moloco.createBanner above was called with the resolved adUnitId.
                    val tagId = if (adConfiguration.isTestRequest) OFFICIAL_ADAPTER_TESTING_BANNER_ID else adUnitId
                    // The bid token is fetched only after the ad object exists. A token error ends
                    // the load with signal collection error 104, and no banner adapter is created.
                    Moloco.getBidToken(context) { bidToken, bidTokenError ->
                        MolocoLogger.adapter(logger.TAG, logger.isDebugBuild, adType.toTitlecase() + " Fetched bidToken with error: $bidTokenError")
                        if (bidTokenError != null) {
                            callback.onFailure(adErrorSignalCollectionError)
                        } else {
                            // A new banner adapter is built for each load and tagged
                            // ADMOB_OFFICIAL directly rather than through mediationType.
                            val admobBannerAdapter = AdmobBannerAdAdapter(
                                logger,
                                null,
                                displayManagerName = displayManager,
                                displayManagerVersion = SDK_VERSION,
                                mediationType = MediationType.ADMOB_OFFICIAL
                            )

                            admobBannerAdapter.loadAndShow(
                                adLoader = molocoAd,
                                adUnitId = tagId,
                                context = context,
                                adLoadCallback = callback,
                                adMarkup = bidResponse,
                                bidToken = bidToken,
                            )
                        }
                    }
                } else {
                    // Custom path: no bid token is passed and the adapter is tagged CUSTOM_ADMOB.
                    val admobBannerAdapter = AdmobBannerAdAdapter(
                        logger,
                        null,
                        displayManagerName = displayManager,
                        displayManagerVersion = SDK_VERSION,
                        mediationType = MediationType.CUSTOM_ADMOB
                    )

                    admobBannerAdapter.loadAndShow(
                        adLoader = molocoAd,
                        adUnitId = adUnitId,
                        context = context,
                        adLoadCallback = callback,
                        adMarkup = bidResponse,
                    )
                }
            }
        }
    }

    /**
     * Delegates with no bid response, so the interstitial adapter receives a null adMarkup.
     */
    override fun loadInterstitialAd(adConfiguration: MediationInterstitialAdConfiguration, callback: MediationAdLoadCallback<MediationInterstitialAd, MediationInterstitialAdCallback>) {
        loadInterstitialAd(adConfiguration, callback, null)
    }

    /**
     * Follows the same sequence as the banner path, but passes the created ad to the shared
     * admobInterstitialAdAdapter instead of a fresh adapter.
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    fun loadInterstitialAd(adConfiguration: MediationAdConfiguration, callback: MediationAdLoadCallback<MediationInterstitialAd, MediationInterstitialAdCallback>, bidResponse: String? = null) {
        val adType = AdFormatType.INTERSTITIAL
        val adUnitId: String?
        val bundle: Bundle = adConfiguration.serverParameters
        val context = adConfiguration.context

        val watermark: String? = if (officialMode) {
            adConfiguration.watermark ?: TEST_WATERMARK_STRING
        } else {
            null
        }

        if (!Moloco.isInitialized) {
            tryInitializeMolocoSdk(context, bundle)
        }

        MolocoLogger.adapter(logger.TAG, logger.isDebugBuild, adType.toTitlecase() + " Server params: $bundle")

        adUnitId = parseAdUnitId(bundle,adConfiguration.isTestRequest)

        if (adUnitId == null) {
            MolocoLogger.adapter(logger.TAG, logger.isDebugBuild, adType.toTitlecase() + " Ad load failure. Reason: Ad Unit id is null")
            callback.onFailure(adErrorInvalidServerParameters)
            return
        }

        Moloco.createInterstitial(adUnitId, watermark) { interstitialAd, error ->
            if (interstitialAd == null) {
                MolocoLogger.adapter(logger.TAG, logger.isDebugBuild, adType.toTitlecase() + " Cannot create Interstitial object")
                callback.onFailure(adErrorInvalidServerParameters)
            } else {
                // As in the banner path, test requests swap in the fixed interstitial testing id
                // only after createInterstitial has used the resolved id.
                if(officialMode) {
                    val tagId = if(adConfiguration.isTestRequest) OFFICIAL_ADAPTER_TESTING_INTERSTITIAL_ID else adUnitId
                    Moloco.getBidToken(context) { bidToken, bidTokenError ->
                        MolocoLogger.adapter(logger.TAG, logger.isDebugBuild, adType.toTitlecase() + " Fetched bidToken with error: $bidTokenError")
                        if (bidTokenError != null) {
                            callback.onFailure(adErrorSignalCollectionError)
                        } else {
                            admobInterstitialAdAdapter.loadAd(ad = interstitialAd, adUnitId = tagId, context = context, adLoadCallback = callback, adMarkup = bidResponse, bidToken = bidToken)
                        }
                    }
                } else {
                    admobInterstitialAdAdapter.loadAd(ad = interstitialAd, adUnitId = adUnitId, context = context, adLoadCallback = callback, adMarkup = bidResponse)
                }
            }
        }
    }

    /**
     * Delegates with a null bidResponse through named arguments.
     */
    override fun loadRewardedAd(adConfiguration: MediationRewardedAdConfiguration, callback: MediationAdLoadCallback<MediationRewardedAd, MediationRewardedAdCallback>) {
        loadRewardedAd(adConfiguration = adConfiguration, callback = callback, bidResponse = null)
    }

    /**
     * Mirrors the interstitial flow, using createRewardedInterstitial and the shared
     * admobRewardedAdAdapter; the bid response goes to that adapter's bidResponse parameter.
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    fun loadRewardedAd(adConfiguration: MediationAdConfiguration, callback: MediationAdLoadCallback<MediationRewardedAd, MediationRewardedAdCallback>, bidResponse: String? = null) {
        val adType = AdFormatType.REWARDED
        val adUnitId: String?
        val bundle: Bundle = adConfiguration.serverParameters
        val context = adConfiguration.context

        val watermark: String? = if (officialMode) {
            adConfiguration.watermark ?: TEST_WATERMARK_STRING
        } else {
            null
        }

        if (!Moloco.isInitialized) {
            tryInitializeMolocoSdk(context, bundle)
        }

        MolocoLogger.adapter(logger.TAG, logger.isDebugBuild, adType.toTitlecase() + " Server params: $bundle")

        adUnitId = parseAdUnitId(bundle,adConfiguration.isTestRequest)

        if (adUnitId == null) {
            MolocoLogger.adapter(logger.TAG, logger.isDebugBuild, adType.toTitlecase() + " Ad load failure. Reason: ad unit id is null")
            callback.onFailure(adErrorInvalidServerParameters)
            return
        }

        Moloco.createRewardedInterstitial(adUnitId, watermark) { rewardedAd, error ->
            if (rewardedAd == null) {
                MolocoLogger.adapter(logger.TAG, logger.isDebugBuild, adType.toTitlecase() + " Cannot create Rewarded object")
                callback.onFailure(adErrorInvalidServerParameters)
            } else {
                // On the official path, a test request uses the fixed rewarded testing id, and a
                // bid token error ends the load with code 104.
                if (officialMode) {
                    val tagId = if (adConfiguration.isTestRequest) OFFICIAL_ADAPTER_TESTING_REWARDED_ID else adUnitId
                    Moloco.getBidToken(context) { bidToken, bidTokenError ->
                        MolocoLogger.adapter(logger.TAG, logger.isDebugBuild, adType.toTitlecase() + " Fetched bidToken with error: $bidTokenError")
                        if (bidTokenError != null) {
                            callback.onFailure(adErrorSignalCollectionError)
                        } else {
                            admobRewardedAdAdapter.load(
                                ad = rewardedAd,
                                adUnitId = tagId,
                                context = context,
                                callback = callback,
                                bidResponse = bidResponse,
                                bidToken = bidToken
                            )
                        }
                    }
                } else {
                    admobRewardedAdAdapter.load(
                        ad = rewardedAd,
                        adUnitId = adUnitId,
                        context = context,
                        callback = callback,
                        bidResponse = bidResponse
                    )
                }
            }
        }
    }

    /**
     * callback is null when this is reached from tryInitializeMolocoSdk, and in that case the
     * outcome is only logged.
     */
    private fun initializeMolocoSdk(
        context: Context,
        appKey: String,
        callback: InitializationCompleteCallback? = null
    ) {

        // The mediator reported to Moloco follows mediationType, which is fixed at construction.
        val mediationInfo = MediationInfo(mediationType.mediator)

        Moloco.initialize(
            MolocoInitParams(context, appKey, mediationInfo),
            MolocoInitializationListener { initStatus ->
                val message = initStatus.description
                // Any status other than SUCCESS is treated as a failure, and its description is
                // forwarded as the failure message.
                when (initStatus.initialization) {
                    Initialization.SUCCESS -> {
                        MolocoLogger.adapter(logger.TAG, logger.isDebugBuild, "Initialization success. $message")
                        callback?.onInitializationSucceeded()
                    }

                    else -> {
                        MolocoLogger.adapter(logger.TAG, logger.isDebugBuild, "Initialization failed. $message")
                        callback?.onInitializationFailed(message)
                    }
                }
            }
        )
    }

    private fun toVersionInfo(version: String): VersionInfo {
        return try {
            val versionMainOnly = version.indexOf("-").takeIf { it != -1 }?.let {
                version.substring(0, it)
            } ?: version

            // Fewer than three components throws IndexOutOfBoundsException, and non-numeric parts
            // throw NumberFormatException; both are caught below.
            val split = versionMainOnly.split(".")

            // An optional fourth component is folded into the micro version.
            VersionInfo(
                split[0].toInt(), split[1].toInt(), split[2].toInt().let { patch -> split.getOrNull(3)?.let { patch * 100 + it.toInt() } ?: patch }
            )
        } catch (e: Exception) {
            // Any parse failure maps to 0.0.0 rather than propagating to the Google SDK.
            VersionInfo(0, 0, 0)
        }
    }

    companion object {
        const val OFFICIAL_DISPLAY_MANAGER = "admob_mediation"
        private const val DISPLAY_MANAGER = "MOLOCO_SDK_ADMOB"

        private const val RENDER_TEST_WATERMARK = false
        /**
         * Used as the official-path watermark whenever adConfiguration.watermark is null.
         */
        private const val TEST_WATERMARK_STRING= "\n    iVBORw0KGgoAAAANSUhEUgAAAGQAAABkCAYAAABw4pVUAAADTUlEQVR42u2cC2sTQR SFE6qoaKGo+MAUk+ymtex2d5NIfaRoUFG0tEVD/P//5DhnbaDWtklKHntnzgfzA3bO7Jx779yZ Wk0IIYQQQgghhBBCCCG8ZoyNLMP9KMOTKMV21EMc50jiFFGzQLOZ4FmS4IEmakk03uHe boZWO8dhlOOnm/zfM40C43aGz60UGUWikJrNG8IV3ulhjxM6swBTBsVsd/F6p4/HmuE5/oZWjg Ou7kUJcdnY6eJLnKGhGb+C5hB3OwWKTobRMoW4TJhXB3gkBc5BU57LG5YwuJUNh7gVfLR Ubk9rFOIfUQr8aCR4GKxXlPt4RcSYjHLLDM1bGOW4jz6pmhgX/pZOGOZdYMvlE7+qLEYwojC SqvqfcXEwIfVSDEYwVfSMWbJ9DxNJ1KMCA3NiTEaG4zjGHW/kYNHPrBiTsotbUF6I0e/jtjXfuD Krz/HCfhaeIfVBjLOo68h0xZhnFquuTSkUvgYnxhufxJiUVxik2DNyF5Usu4S+xqjLXmml1cVLL8X gX5Lj0J6ZW847ZkgWTeUlzMp9M/P/8pIU23b8w+2xPotRCrKPviVBegEI8t2Sf7z3XRD6iJnwd5G tO5UuzQ+waUOQAkchCMLOSRseEoAYpoqNoQjCPmIJohLKjYqKoxAEMdPxGIqp83jBxpZVYB iCIJYy9bcB+MexndJ7isx3QZj8WhLkaQBJYWroNAR15yOnnucgW6YOqHjfwtvtqjxXN8ZeH8+9L Zl0kdtrORljw0qX+9yCWO319alJ7pyZfzLbl+VTG+lkmL/yxvsVvojBxr+afVwInOObB2KMzNSupsF nLawLwupDzSfKx2GsCtLFR5P9vDOck5hrvma7j78PCrjchGGjoYruiffPPPEmLksPFkw8mFeDSl Gq3Lvl/owAH6RBvYoFSC4ULphaqJSJY0Uu9nCBeBlNzQu3BzchX9e5RZnpsVol7ARcpeHzja5 Whl29xTjFW7hal9lKdHYskLD4qfmeQxiezfPZv4X8NQVOmZjy5pNejluE+Q+wyVdKO/v4UPrNN WV9bkXMsNkfxtO9v/mEzHolsALLMwpOelmNlR8IIYQQQgghhBBCCCGEEEIIIYQQQgghhBBC CCGE3/wBjW9SKC7yayAAAAAASUVORK5CYII=\n"

        /**
         * These ids replace the resolved ad unit id only on official-path test requests, with one
         * id per format.
         */
        private const val OFFICIAL_ADAPTER_TESTING_INTERSTITIAL_ID = "v4mhS6jokEgcPJLY"
        private const val OFFICIAL_ADAPTER_TESTING_REWARDED_ID = "u4mduDeA0f0OZcUT"
        private const val OFFICIAL_ADAPTER_TESTING_BANNER_ID = "EyJVhASpfly0x3Tb"

        /**
         * All four AdError values below use this domain with codes 101 to 104; the load methods in
         * this class report 102 and 104.
         */
        const val SDK_ERROR_DOMAIN = "com.moloco.sdk"

        val adErrorSDKNotInitialized = AdError(101, "Sdk was not initialized", SDK_ERROR_DOMAIN)

        val adErrorInvalidServerParameters = AdError(102, "Missing or invalid server parameters.", SDK_ERROR_DOMAIN)

        val adErrorNoFill = AdError(103, "No fill", SDK_ERROR_DOMAIN)
        val adErrorSignalCollectionError = AdError(104, "Signal collection failed", SDK_ERROR_DOMAIN)

        /**
         * TAG is a compile-time constant, so using it here before its declaration is inlined and
         * works.
         */
        private val logger = AdapterLogger(TAG, false)
        const val TAG = "AdmobAdapter"

        /**
         * Mutable so that tests can change the version strings. Instances read SDK_VERSION when
         * they are constructed, so a test must set it before creating the adapter.
         */
        @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
        var SDK_VERSION = Version.admobSdkVersion
        @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
        var ADAPTER_VERSION = Version.admobAdapterVersion


        /**
         * A test request always gets the fixed test placement, whatever the bundle holds.
         * Otherwise a non-empty label parameter is required; a missing or empty label returns
         * null, which each load method reports as code 102.
         */
        private fun parseAdUnitId(bundle: Bundle, isTestRequest: Boolean): String? {
            return if (isTestRequest) {
                MolocoLogger.adapter(logger.TAG, logger.isDebugBuild, "Admob is running in test mode, moloco_test_placement will be used")
                "moloco_test_placement"
            } else {
                bundle.getString("label")?.takeIf { !it.isEmpty() }
            }
        }

        /**
         * The app key comes from the parameter server key, and an empty string counts as absent.
         */
        private fun parseAppKey(bundle: Bundle): String? {
            return bundle.getString("parameter")?.takeIf { it.isNotEmpty() }
        }

        /**
         * Scans the configurations in order and returns the first non-null key. The labeled
         * return@forEach skips a configuration without a key, and an empty list or no match
         * returns null.
         */
        private fun parseAppKey(mediationConfigurations: List<MediationConfiguration>): String? {
            mediationConfigurations.forEach {
                return parseAppKey(it.serverParameters) ?: return@forEach
            }
            return null
        }
    }

    /**
     * Best-effort start used by the load methods; if this request's bundle has no app key, it
     * silently does nothing.
     */
    private fun tryInitializeMolocoSdk(context: Context, bundle: Bundle) {
        val appKey = parseAppKey(bundle) ?: return
        initializeMolocoSdk(context, appKey)
    }
}
