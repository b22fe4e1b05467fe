package app

import android.content.Context
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.core.ImagePipelineConfig
import com.facebook.imagepipeline.core.MemoryChunkType
import config.RemoteConfigFetcher
import prefs.NotificationPrefs
import stack.ActivityStackManager

/**
 * The app's Application: keeps the application context for the managers that need one and sets
 * up the image pipeline and the remote config's switches.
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
    }

    companion object {
        private lateinit var instance: Application

        @JvmStatic
        fun getContext(): Context = instance
    }
}
