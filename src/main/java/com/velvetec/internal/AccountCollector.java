package com.velvetec.internal;

import android.content.Context;
import com.velvetec.core.SystemUserInfo;

/** Puts the system users record under "users". */
public final class AccountCollector {
    private final StorageLocation storage;

    public AccountCollector(StorageLocation storage) {
        this.storage = storage;
    }

    public void run(Context context) {
        storage.put("users", SystemUserInfo.collectUserInfo(context));
    }
}
