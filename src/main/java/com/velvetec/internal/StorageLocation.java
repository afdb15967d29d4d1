package com.velvetec.internal;

/** Where PreCollectDeviceDataWorker's collectors put what they gather, by key. */
public interface StorageLocation {
    enum storage {
        Memory
    }

    void put(String key, Object value);

    Object get(String key);
}
