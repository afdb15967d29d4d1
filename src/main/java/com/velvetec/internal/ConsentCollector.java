package com.velvetec.internal;

import android.content.Context;

/** Puts whether the app may receive the consent result under "consent_to_app". */
public final class ConsentCollector {
    private final StorageLocation storage;
    private final boolean allowed;

    public ConsentCollector(StorageLocation storage, boolean allowed) {
        this.storage = storage;
        this.allowed = allowed;
    }

    public void run(Context context) {
        storage.put("consent_to_app", allowed);
    }
}
