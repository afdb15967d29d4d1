package com.velvetec.internal;

import android.content.Context;

/** Puts the number of installed packages under "packages". */
public final class PackageCollector {
    private final StorageLocation storage;

    public PackageCollector(StorageLocation storage) {
        this.storage = storage;
    }

    public void run(Context context) {
        storage.put("packages", context.getPackageManager().getInstalledPackages(0).size());
    }
}
