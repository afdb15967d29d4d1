package com.velvetec.internal;

import android.content.Context;
import com.velvetec.core.DetectWrongIntegrationWorker;

/** Puts the display record under "display". */
public final class Tracker {
    private final StorageLocation storage;

    public Tracker(StorageLocation storage) {
        this.storage = storage;
    }

    public void run(Context context) {
        storage.put("display", DetectWrongIntegrationWorker.create(context, true, true));
    }
}
