package reporter

/**
 * A reporter of the install's campaign data after the first open; it gets the data while it is
 * enabled.
 */
interface CampaignReporter {

    fun onReporterEvent(event: String?)

    fun onFbInstallReferrer(fbInstallReferrer: String, enabledClearTime: Int)

    fun reportInstallInfo(eventName: String?, isForce: Boolean)

    fun isEnabled(): Boolean

    fun name(): String
}
