package com.velvetec.internal;

import android.net.wifi.WifiManager;
import android.content.Context;

/** Puts whether Wi-Fi is on under "wifi_enabled". */
public final class WifiCollector {
    private final StorageLocation storage;

    public WifiCollector(StorageLocation storage) {
        this.storage = storage;
    }

    public void run(Context context) {
        WifiManager manager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        storage.put("wifi_enabled", manager != null && manager.isWifiEnabled());
    }
}
