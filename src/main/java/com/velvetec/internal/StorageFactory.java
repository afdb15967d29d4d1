package com.velvetec.internal;

import java.util.concurrent.ConcurrentHashMap;

/** Gives the storage of a kind; the memory storage is one per process, kept until it ends. */
public final class StorageFactory {
    private static final StorageLocation MEMORY = new StorageLocation() {
        private final ConcurrentHashMap<String, Object> values = new ConcurrentHashMap<>();

        @Override
        public void put(String key, Object value) {
            if (value == null) {
                values.remove(key);
            } else {
                values.put(key, value);
            }
        }

        @Override
        public Object get(String key) {
            return values.get(key);
        }
    };

    private StorageFactory() {
    }

    public static StorageLocation create(StorageLocation.storage kind) {
        return kind == StorageLocation.storage.Memory ? MEMORY : null;
    }
}
