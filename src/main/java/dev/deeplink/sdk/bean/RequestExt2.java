package dev.deeplink.sdk.bean;

/**
 * The app and device context sent with each event.
 */
public class RequestExt2 {
    private String appVersion;
    private String platform;
    private String locale;
    private String osVersion;
    private String timezone;

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }
}
