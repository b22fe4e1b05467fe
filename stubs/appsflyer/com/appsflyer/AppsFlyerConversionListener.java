/* Stand-in for the AppsFlyer SDK (not served; an attribution service): where the conversion data goes. */
package com.appsflyer;

import java.util.Map;

public interface AppsFlyerConversionListener {

    void onConversionDataSuccess(Map<String, Object> conversionData);
}
