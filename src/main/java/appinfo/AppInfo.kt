package appinfo

import config.SdkConfig
import java.util.Locale
import java.util.TimeZone

/**
 * The app and device context that the attribution SDK sends with its reports.
 */
object AppInfo {

    fun getAppVersion(): String {
        val context = SdkConfig.context ?: return ""
        return runCatching { context.packageManager.getPackageInfo(context.packageName, 0).versionName }.getOrNull().orEmpty()
    }

    fun getLocale(): String = Locale.getDefault().toLanguageTag()

    fun getTimezone(): String = TimeZone.getDefault().id
}
