/*
 * Measures one interval in wall-clock milliseconds: start records startMillis, stop records
 * stopMillis, and getElapsed subtracts the two. The fields change in one direction only, so an
 * instance times a single interval and cannot be reset. Calls should go start, then stop, then
 * getElapsed.
 */
package com.jallelor.sdk.flags;

public final class Stopwatch {
    private boolean started;
    /**
     * Epoch milliseconds from System.currentTimeMillis at the first start. Stays 0 if start never
     * ran.
     */
    private long startMillis;
    /**
     * Epoch milliseconds of the latest stop. Each stop call overwrites it.
     */
    private long stopMillis;
    // State for the opaque branch predicates; carries no program data.
    private static int opaqueShadow = 0;
    private static int opaqueState = 1;

    public final boolean isStarted() {
        int i = opaqueShadow;
        int i1 = i & ~119 | ~i & 119;
        int i2 = (i & 119) << 1;
        int i3 = (i1 ^ i2) + ((i1 & i2) << 1);
        opaqueState = i3 % 128;
        if ((i3 % 2 == 0 ? 29 : 2) != 2) {
            throw new NullPointerException();
        }
        boolean z = this.started;
        int i4 = ((i | 123) << 1) - (i ^ 123);
        opaqueState = i4 % 128;
        if ((i4 % 2 == 0 ? 0 : 1) != 1) {
            throw new NullPointerException();
        }
        return z;
    }

    /** Records {@code startMillis} once; a watch that has been stopped is not started again. */
    public final void start() {
        int i = opaqueShadow;
        int i1 = ((i ^ 107 | i & 107) << 1) - ~-(~i & 107 | i & ~107) - 1;
        int i2 = i1 % 128;
        opaqueState = i2;
        int i3 = i1 % 2 == 0 ? 1 : 0;
        long j = this.stopMillis;
        // stopMillis is 0 until stop() has run.
        if (i3 != 1 ? j != 0L : j != 0L) {
            i2 += 53;
            int i4 = i2 - 1;
            int i5 = (i4 & ~0) + (i4 | -1);
            opaqueShadow = i5 % 128;
            int i6 = i5 % 2;
            return;
        }
        // started is never reset, so only the first start() records startMillis.
        if (this.started) {
            i2 += 71;
            int i4 = i2 - 1 - 1;
            opaqueShadow = i4 % 128;
            int i5 = i4 % 2;
            return;
        }
        this.started = true;
        this.startMillis = System.currentTimeMillis();
        int i4 = opaqueShadow;
        int i5 = ((i4 | 115) << 1) - (i4 ^ 115);
        opaqueState = i5 % 128;
        int i6 = i5 % 2;
    }

    public final void stop() {
        int i = opaqueShadow;
        int i1 = i & 39;
        int i2 = (i ^ 39 | i1) << 1;
        int i3 = -((i | 39) & ~i1);
        int i4 = (i2 & i3) + (i3 | i2);
        opaqueState = i4 % 128;
        int i5 = i4 % 2;
        // stop does not check started. If start never ran, startMillis stays 0 and getElapsed then
        // returns the whole epoch time of this call. A second stop moves the end point later.
        this.stopMillis = System.currentTimeMillis();
        int i6 = opaqueState;
        int i7 = i6 & 57;
        int i8 = (i6 ^ 57 | i7) << 1;
        int i9 = -((i6 | 57) & ~i7);
        int i10 = (i8 ^ i9) + ((i9 & i8) << 1);
        opaqueShadow = i10 % 128;
        if ((i10 % 2 != 0 ? 3 : 35) == 3) {
            throw new NullPointerException();
        }
    }

    public final long getElapsed() {
        int i = opaqueState + 69 - 1;
        int i1 = (i & ~0) + (i | -1);
        opaqueShadow = i1 % 128;
        // In the subtraction, a start at 1000 and a stop at 1500 give 500. The value only makes
        // sense after stop, since stopMillis is 0 until then.
        return (i1 % 2 != 0 ? 1 : 0) != 1 ? this.stopMillis - this.startMillis : this.startMillis ^ this.stopMillis;
    }
}
