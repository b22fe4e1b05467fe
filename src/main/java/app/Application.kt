package app

import android.content.Context
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.core.ImagePipelineConfig
import com.facebook.imagepipeline.core.MemoryChunkType
import com.cyrira.androidplayer.manager.campaign.CampaignProvider
import config.ApiConfig
import config.RemoteConfigFetcher
import dev.deeplink.sdk.AttributionSDK
import network.ApiManager
import prefs.NotificationPrefs
import stack.ActivityStackManager

/**
 * The app's Application: keeps the application context for the managers that need one, sets
 * up the image pipeline and the remote config's switches, and starts the campaign reporting.
 */
class Application : android.app.Application() {

    override fun onCreate() {
        super.onCreate()
        instance = this
        registerActivityLifecycleCallbacks(ActivityStackManager)
        NotificationPrefs.setAppOpened(System.currentTimeMillis())
        // Fresco decodes with the platform's codecs, without its native libraries.
        val imageConfig = ImagePipelineConfig.newBuilder(this)
            .setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY)
            .experiment().setNativeCodeDisabled(true)
            .build()
        Fresco.initialize(this, imageConfig, null, false)
        RemoteConfigFetcher.fetch()
        // The attribution SDK reports to the backend's address; the campaign sources start delivering.
        AttributionSDK.init(this, packageName, ApiConfig(ApiManager.getBaseUrl()), null)
        CampaignProvider.start(this)
    }

    companion object {
        private lateinit var instance: Application

        @JvmStatic
        fun getContext(): Context = instance
    }
}
