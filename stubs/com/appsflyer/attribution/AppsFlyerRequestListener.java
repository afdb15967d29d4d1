// Stand-in for the AppsFlyer SDK's request listener (an AAR).
package com.appsflyer.attribution;

public interface AppsFlyerRequestListener {
    void onSuccess();

    void onError(int code, String description);
}
