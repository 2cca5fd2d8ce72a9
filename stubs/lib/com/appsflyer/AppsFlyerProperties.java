// Part of the AppsFlyer stand-in (see AppsFlyerLib): the SDK's settings, in memory.
package com.appsflyer;

import java.util.HashMap;
import java.util.Map;

public class AppsFlyerProperties {

    public static final String APP_USER_ID = "AppUserId";
    private static final AppsFlyerProperties INSTANCE = new AppsFlyerProperties();

    private final Map<String, String> values = new HashMap<>();

    public static AppsFlyerProperties getInstance() {
        return INSTANCE;
    }

    public synchronized String getString(String key) {
        return values.get(key);
    }

    /**
     * This stub's set is package-private, unlike AppsFlyer's public set.
     */
    synchronized void set(String key, String value) {
        values.put(key, value);
    }
}
