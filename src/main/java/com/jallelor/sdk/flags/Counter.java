/*
 * Keeps a running int total in an AtomicInteger. add applies a signed delta with one addAndGet
 * call, and getCounter returns that same AtomicInteger, so callers read or change the live total
 * rather than a snapshot.
 */
package com.jallelor.sdk.flags;

import java.util.concurrent.atomic.AtomicInteger;

import org.jetbrains.annotations.NotNull;

public final class Counter {
    @NotNull
    private final AtomicInteger counter = new AtomicInteger();
    // State for the opaque branch predicates; carries no program data.
    private static int opaqueShadow = 0;
    private static int opaqueState = 1;

    public final void add(int i) {
        int i1 = opaqueShadow;
        int i2 = i1 & 73;
        int i3 = ((i1 | 73) & ~i2) - ~(i2 << 1) - 1;
        opaqueState = i3 % 128;
        if ((i3 % 2 == 0 ? 67 : 23) != 23) {
            this.counter.addAndGet(i);
            throw new NullPointerException();
        }
        // A negative i lowers the total. addAndGet wraps on int overflow, so adding 1 to
        // Integer.MAX_VALUE gives Integer.MIN_VALUE.
        this.counter.addAndGet(i);
        int i4 = opaqueState;
        int i5 = (i4 & ~27 | ~i4 & 27) - ~-(-((i4 & 27) << 1)) - 1;
        opaqueShadow = i5 % 128;
        int i6 = i5 % 2;
    }

    @NotNull
    public final AtomicInteger getCounter() {
        int i = opaqueState + 9;
        int i1 = i % 128;
        opaqueShadow = i1;
        int i2 = i % 2;
        // The field itself is handed out, so amounts added later through add also show up through
        // the returned reference.
        AtomicInteger atomicInteger = this.counter;
        int i3 = i1 & 13;
        int i4 = i3 - ~-(-(i1 ^ 13 | i3)) - 1;
        opaqueState = i4 % 128;
        if ((i4 % 2 == 0 ? 0 : 1) != 1) {
            int i5 = 51 / 0;
        }
        return atomicInteger;
    }
}
