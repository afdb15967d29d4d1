package com.velvetec.internal;

import android.content.Context;
import com.velvetec.core.SimInfo;

/** Puts the SIM record under "sim". */
public final class CellCollector {
    private final StorageLocation storage;

    public CellCollector(StorageLocation storage) {
        this.storage = storage;
    }

    public void run(Context context) {
        storage.put("sim", SimInfo.forContext(context));
    }
}
