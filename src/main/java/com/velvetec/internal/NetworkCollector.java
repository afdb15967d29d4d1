package com.velvetec.internal;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.content.Context;

/** Puts the active network's type name (or nothing when offline) under "network". */
public final class NetworkCollector {
    private final StorageLocation storage;

    public NetworkCollector(StorageLocation storage) {
        this.storage = storage;
    }

    public void run(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager != null ? manager.getActiveNetworkInfo() : null;
        storage.put("network", info != null && info.isConnected() ? info.getTypeName() : null);
    }
}
