/*
 * Lazily creates a native handle for each instance and remembers it. initialize asks
 * NativeLoader.createHandle for a handle only while the initialized flag is false, and getHandle
 * and isInitialized read back the stored value and flag. Callers should run initialize before
 * getHandle, because handle holds 0 until then.
 */
package com.jallelor.sdk.flags;

import com.jallelor.sdk.binding.NativeLoader;

public final class NativeHandle {
    /**
     * Raw value from NativeLoader.createHandle, kept as the default 0 until initialize succeeds.
     */
    private long handle;
    private boolean initialized;
    // State for the opaque branch predicates; carries no program data.
    private static int opaqueShadow = 0;
    private static int opaqueState = 1;

    public final long getHandle() {
        int i = opaqueState;
        int i1 = i & 41;
        int i2 = (i ^ 41 | i1) << 1;
        int i3 = -(~i1 & (i | 41));
        int i4 = (i2 & i3) + (i2 | i3);
        opaqueShadow = i4 % 128;
        if ((i4 % 2 != 0 ? 0 : 1) == 0) {
            throw new NullPointerException();
        }
        // Reads 0 if initialize has not yet completed.
        long j = this.handle;
        i += 61;
        opaqueShadow = i % 128;
        if ((i % 2 != 0 ? 89 : 29) == 89) {
            throw new NullPointerException();
        }
        return j;
    }

    public final boolean isInitialized() {
        int i = opaqueState;
        int i1 = i & 63;
        int i2 = i ^ 63 | i1;
        int i3 = (i1 & i2) + (i1 | i2);
        opaqueShadow = i3 % 128;
        if ((i3 % 2 != 0 ? 71 : 54) != 54) {
            throw new NullPointerException();
        }
        boolean z = this.initialized;
        int i4 = i & 65;
        int i5 = ((i | 65) & ~i4) - ~-(-(i4 << 1)) - 1;
        opaqueShadow = i5 % 128;
        int i6 = i5 % 2;
        return z;
    }

    public final void initialize() {
        int i = opaqueState;
        int i1 = 1;
        int i2 = (i ^ 25) - ~((i & 25) << 1) - 1;
        opaqueShadow = i2 % 128;
        if ((i2 % 2 != 0 ? 0 : 1) != 1) {
            throw new NullPointerException();
        }
        // A repeated call returns here without asking NativeLoader for another handle.
        if (this.initialized) {
            int i3 = (i & 58) + (i | 58) - 1;
            opaqueShadow = i3 % 128;
            if ((i3 % 2 == 0 ? 0 : i1) != 0) {
                int i4 = 32 / 0;
            }
            return;
        }
        // The handle is stored before the flag is set. If createHandle throws, initialized stays
        // false and a later initialize call tries again.
        this.handle = NativeLoader.createHandle();
        this.initialized = true;
        int i3 = opaqueState;
        int i4 = i3 & 71;
        int i5 = -(-(i3 ^ 71 | i4));
        int i6 = (i4 & i5) + (i5 | i4);
        opaqueShadow = i6 % 128;
        if ((i6 % 2 != 0 ? 67 : 7) != 7) {
            throw new NullPointerException();
        }
    }
}
