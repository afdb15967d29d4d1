// Stand-in for the SDK's native face analyser library: createHandle() hands out a handle number
// where the native code would create its analyser.
package com.jallelor.sdk.binding;

import java.util.concurrent.atomic.AtomicLong;

public final class NativeLoader {
    private static final AtomicLong nextHandle = new AtomicLong(1);

    private NativeLoader() {
    }

    public static long createHandle() {
        return nextHandle.getAndIncrement();
    }
}
