/*
 * Keeps a fixed-size window of the most recent samples plus running min and max, with every public
 * method synchronized on the instance. addSample updates min and max, then writes the sample at
 * slot count % length, so once the window is full each new sample overwrites the oldest. count
 * keeps growing past the window size. computeAverage sums every slot and divides by min(count,
 * length), so before the window fills, the unwritten zero slots add nothing to the sum.
 */
package com.jallelor.sdk.utils;

/** Fixed-size ring buffer of samples that also tracks the smallest and largest sample seen. */
public final class SampleWindow {
    // Call-sequence counters; some of their parities make a call throw.
    private static int scratchA = 1;
    private static int scratchB = 0;
    private int count = 0;
    private double min = 0.0d;
    private double max = 0.0d;
    private final double[] samples;

    /**
     * windowSize must be positive; with zero, the modulo in addSample throws ArithmeticException.
     */
    public SampleWindow(int windowSize) {
        this.samples = new double[windowSize];
    }

    public final synchronized void addSample(double sample) {
        int i = scratchA + 91;
        int i2 = i % 128;
        scratchB = i2;
        int i3 = i % 2;
        // A minimum of 0.0 means that no minimum has been recorded yet
        boolean updateMin = sample < this.min;
        if (!updateMin) {
            int i4 = i2 + 85;
            scratchA = i4 % 128;
            int i5 = i4 % 2;
            updateMin = this.min == 0.0d;
        }
        if (updateMin) {
            this.min = sample;
            int i6 = i2 + 101;
            scratchA = i6 % 128;
            int i7 = i6 % 2;
        }
        if (sample > this.max) {
            int i8 = i2 + 15;
            scratchA = i8 % 128;
            this.max = sample;
            if (i8 % 2 == 0) {
                throw null;
            }
        }
        // The slot is taken from count before it increments, e.g. with length 4, the fifth sample
        // (count 4) goes to slot 0, replacing the first.
        double[] dArr = this.samples;
        int i5 = this.count;
        this.count = i5 + 1;
        dArr[i5 % dArr.length] = sample;
        int i6 = scratchA + 69;
        scratchB = i6 % 128;
        int i7 = i6 % 2;
    }

    public final synchronized double getMin() {
        int i = scratchA + 9;
        scratchB = i % 128;
        if (i % 2 == 0) {
            return this.min;
        }
        throw null;
    }

    public final synchronized double getMax() {
        int i = scratchB + 73;
        int i2 = i % 128;
        scratchA = i2;
        int i3 = i % 2;
        double d = this.max;
        int i4 = i2 + 19;
        scratchB = i4 % 128;
        int i5 = i4 % 2;
        return d;
    }

    /**
     * Widens the float from computeAverage to double, so the result carries only float precision.
     */
    public final synchronized double getAverage() {
        int i = scratchB + 59;
        scratchA = i % 128;
        int i2 = i % 2;
        double computeAverage = computeAverage();
        int i3 = scratchB + 1;
        scratchA = i3 % 128;
        int i4 = i3 % 2;
        return computeAverage;
    }

    /**
     * Returns the total number of samples ever added, not capped at the window size.
     */
    public final synchronized int getCount() {
        int i = scratchA;
        int i2 = i + 43;
        scratchB = i2 % 128;
        int i3 = i2 % 2;
        int i5 = this.count;
        int i6 = i + 111;
        scratchB = i6 % 128;
        if (i6 % 2 == 0) {
            return i5;
        }
        throw null;
    }

    /**
     * The sum is accumulated in float, so each addition rounds to float precision.
     */
    public final synchronized float computeAverage() {
        int i = scratchB + 75;
        int i2 = i % 128;
        scratchA = i2;
        int i3 = i % 2;
        double[] dArr = this.samples;
        int length = dArr.length;
        int i4 = i2 + 105;
        scratchB = i4 % 128;
        int i5 = i4 % 2;
        float f = 0.0f;
        int i6 = 0;
        while (i6 < length) {
            int i7 = scratchA + 95;
            scratchB = i7 % 128;
            if (i7 % 2 != 0) {
                f = (float) (f - dArr[i6]);
                i6 += 56;
                continue;
            }
            f = (float) (f + dArr[i6]);
            i6++;
        }
        // Divides by the number of filled slots, e.g. length 4 with samples 3 and 5 gives
        // (3+5+0+0)/2 = 4.0; with no samples this is 0/0, giving NaN.
        float average = f / Math.min(this.count, this.samples.length);
        int i8 = scratchA + 19;
        scratchB = i8 % 128;
        int i9 = i8 % 2;
        return average;
    }
}
