package com.velvetec.internal;

import android.os.BatteryManager;
import android.content.Context;

/** Puts the battery level (percent) under "battery". */
public final class BatteryCollector {
    private final StorageLocation storage;

    public BatteryCollector(StorageLocation storage) {
        this.storage = storage;
    }

    public void run(Context context) {
        BatteryManager manager = (BatteryManager) context.getSystemService(Context.BATTERY_SERVICE);
        storage.put("battery", manager != null ? manager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY) : null);
    }
}
