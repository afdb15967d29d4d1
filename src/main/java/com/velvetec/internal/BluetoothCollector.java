package com.velvetec.internal;

import android.bluetooth.BluetoothManager;
import android.content.Context;

/** Puts whether Bluetooth is on under "bluetooth_enabled". */
public final class BluetoothCollector {
    private final StorageLocation storage;

    public BluetoothCollector(StorageLocation storage) {
        this.storage = storage;
    }

    public void run(Context context) {
        BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        storage.put("bluetooth_enabled", manager != null && manager.getAdapter() != null && manager.getAdapter().isEnabled());
    }
}
