package com.velvetec.internal;

import android.content.Context;
import com.velvetec.core.DeviceHardwareInfo;

/** Puts the hardware record (memory, storage, GL ES version) under "hardware". */
public final class ProcessCollector {
    private final StorageLocation storage;

    public ProcessCollector(StorageLocation storage) {
        this.storage = storage;
    }

    public void run(Context context) {
        storage.put("hardware", DeviceHardwareInfo.getInstance(context));
    }
}
