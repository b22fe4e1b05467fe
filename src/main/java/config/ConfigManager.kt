package config

/**
 * The app's remote switches of the campaign reports: the reports of the app's own API on a re-open
 * (the old campaign report) stay off until the remote config turns them on.
 */
object ConfigManager : ConfigHolder<ConfigManager.Values>({ Values() }) {

    data class Values(private val oldCampaignReportEnable: Boolean = false) {
        fun getOldCampaignReportEnable(): Boolean = oldCampaignReportEnable
    }
}
