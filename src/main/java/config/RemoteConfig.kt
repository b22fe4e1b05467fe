package config

/**
 * The app's remote switches. Soft (drawn) subtitles are off until the remote config turns them on,
 * and so are sending the pending sku with a purchase and logging the Discover modules that come into view.
 */
object RemoteConfig : ConfigHolder<RemoteConfig.Values>({ Values() }) {

    data class Values(val softSubtitlesEnable: Boolean = false, val payPendingSkuEnable: Boolean = false, val logDiscoverModuleShowEnable: Boolean = false)
}
