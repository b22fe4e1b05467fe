package campaign

/**
 * A reporter of the campaign data that a re-open (pull-up) of the app carries, each upload tagged with
 * the re-open's request id; it reports while the old campaign report is enabled.
 */
interface CampaignReporter {

    fun reportGPInstallReferrer(requestId: String, referrer: String?)

    fun reportAFInfo(requestId: String, campaignData: String?)

    fun reportWebInfo(requestId: String, webInfo: String)

    fun reportMetaInstallReferrer(requestId: String, referrerData: String?, appInstallTime: Int)

    fun isOldCampaignReportEnabled(): Boolean
}
