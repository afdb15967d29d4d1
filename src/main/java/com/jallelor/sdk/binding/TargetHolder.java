/*
 * Stores one nullable FrameListener and an int index per instance; update sets both together, and
 * getTarget and getIndex read them back one at a time. Each of the three methods also rewrites the
 * static guardIndex and guardState counters, which all instances share.
 */
package com.jallelor.sdk.binding;

import com.jallelor.sdk.cameray.FrameListener;

import org.jetbrains.annotations.Nullable;

public final class TargetHolder {
    // Counters for the self-check branches below; guardIndex stays odd and guardState even.
    private static int guardIndex = 1;
    private static int guardState = 0;
    /**
     * Stays null until update runs, and a later update with null clears it again.
     */
    @Nullable
    private FrameListener target;
    private int index;

    /**
     * Overwrites both fields on every call, so passing null still replaces the previous listener
     * and the new index is kept with it.
     */
    public final void update(@Nullable FrameListener frameListener, int i) {
        guardIndex = (guardState + 51) % 128;

        this.target = frameListener;
        this.index = i;
        if (guardIndex % 2 == 0) {
            throw null;
        }
        guardState = (guardIndex + 119) % 128;
    }

    @Nullable
    public final FrameListener getTarget() {
        guardState = (guardIndex + 1) % 128;
        FrameListener current = target;
        guardState = (guardIndex + 87) % 128;
        return current;
    }

    public final int getIndex() {
        guardState = (guardIndex + 75) % 128;
        int current = index;
        guardIndex = (guardState + 119) % 128;
        if (guardIndex % 2 == 0) {
            throw null;
        }
        return current;
    }
}
