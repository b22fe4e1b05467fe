package appdata

import app.Application

object AppInfoHelper {

    /** The app's version name, empty when the package gives none. */
    fun getAppVersion(): String {
        val context = Application.getContext()
        return context.packageManager.getPackageInfo(context.packageName, 0).versionName.orEmpty()
    }
}
