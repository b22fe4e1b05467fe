package com.cyrira.androidplayer.manager.campaign

/**
 * The kinds of campaign (attribution) data the app collects, by their report name.
 */
enum class CampaignType(val value: String) {
    AF_CONVERSION_DATA("af_conversion_data"),
    META_INSTALL_REFERRER("meta_install_referrer"),
    UPLOAD_CAMPAIGN_INFO_RESULT("upload_campaign_info_result"),
    CLIPBOARD("clipboard"),
    GP_INSTALL_REFERRER("gp_install_referrer"),
    WEB_INFO("web_info"),
}
