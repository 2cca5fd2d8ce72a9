// Part of the AppsFlyer stand-in (see AppsFlyerLib): the result of one reported event.
package com.appsflyer.attribution;

public interface AppsFlyerRequestListener {
    void onSuccess();

    void onError(int code, String description);
}
