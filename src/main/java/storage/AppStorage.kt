package storage

import android.content.Context
import app.Application

/**
 * What the first-open campaign reports of this install keep across launches: the install's request
 * id and which uploads have gone through.
 */
object AppStorage {

    private val prefs get() = Application.getContext().getSharedPreferences("app_storage", Context.MODE_PRIVATE)

    fun getCampaignRequestId(): String? = prefs.getString("campaign_request_id", null)

    fun setCampaignRequestId(requestId: String) = prefs.edit().putString("campaign_request_id", requestId).apply()

    fun isAfConversionDataSent(): Boolean = prefs.getBoolean("af_conversion_data_sent", false)

    fun setAfConversionDataSent(sent: Boolean) = prefs.edit().putBoolean("af_conversion_data_sent", sent).apply()

    fun isMetaInstallReferrerSent(): Boolean = prefs.getBoolean("meta_install_referrer_sent", false)

    fun setMetaInstallReferrerSent(sent: Boolean) = prefs.edit().putBoolean("meta_install_referrer_sent", sent).apply()

    fun isLpInfoSent(): Boolean = prefs.getBoolean("lp_info_sent", false)

    fun setLpInfoSent(sent: Boolean) = prefs.edit().putBoolean("lp_info_sent", sent).apply()

    /** How many more times an LP upload without clipboard or campaign referrer is to be sent again. */
    fun getLpInfoResendCount(): Int = prefs.getInt("lp_info_resend_count", 0)

    fun setLpInfoResendCount(count: Int) = prefs.edit().putInt("lp_info_resend_count", count).apply()

    fun setLpInfoSentAgain(again: Boolean) = prefs.edit().putBoolean("lp_info_sent_again", again).apply()
}
