package com.velvetec.internal;

import android.content.Context;
import com.velvetec.core.DeviceSecurityState;
import com.velvetec.core.DeviceSettings;

/** Puts the device settings and security state records under "settings" and "security". */
public final class SettingsCollector {
    private final StorageLocation storage;

    public SettingsCollector(StorageLocation storage) {
        this.storage = storage;
    }

    public void run(Context context) {
        storage.put("settings", DeviceSettings.create(context));
        storage.put("security", DeviceSecurityState.create(context));
    }
}
