/*
 * Stand-in for the AppsFlyer SDK (not served; an attribution service), with only the members that the
 * app calls. It attributes nothing: every install is organic. Each start hands the install's conversion
 * data (status, install time, whether this is its first launch) to the listener on the main thread,
 * unless the SDK was stopped, which it keeps across launches like the SDK.
 */
package com.appsflyer;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

public final class AppsFlyerLib {

    private static final AppsFlyerLib INSTANCE = new AppsFlyerLib();

    private volatile AppsFlyerConversionListener listener;

    private AppsFlyerLib() {
    }

    public static AppsFlyerLib getInstance() {
        return INSTANCE;
    }

    public AppsFlyerLib init(String devKey, AppsFlyerConversionListener conversionListener, Context context) {
        listener = conversionListener;
        return this;
    }

    public void start(Context context) {
        SharedPreferences prefs = prefs(context);
        if (prefs.getBoolean("stopped", false)) return;
        long installTime = prefs.getLong("install_time", 0L);
        boolean firstLaunch = installTime == 0L;
        if (firstLaunch) {
            installTime = System.currentTimeMillis();
            prefs.edit().putLong("install_time", installTime).apply();
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        Map<String, Object> data = new HashMap<>();
        data.put("af_status", "Organic");
        data.put("install_time", format.format(new Date(installTime)));
        data.put("is_first_launch", firstLaunch);
        AppsFlyerConversionListener target = listener;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (target != null && !prefs.getBoolean("stopped", false)) target.onConversionDataSuccess(data);
        });
    }

    public void stop(boolean isStopped, Context context) {
        prefs(context).edit().putBoolean("stopped", isStopped).apply();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("appsflyer_stand_in", Context.MODE_PRIVATE);
    }
}
