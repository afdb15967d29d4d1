/*
 * Smooths a stream of readings with time-weighted exponential averaging, where the pull of older
 * values fades with the wall-clock gap between calls. smooth() keeps the last output, the last raw
 * input and the time of the last update. reset() clears all three, so the next call starts again
 * from its input.
 */
package com.jallelor.sdk.utils;

import java.util.Date;

public final class SmoothingFilter {
    private final double timeConstant;
    private Double currentValue;
    private Double previousValue;
    private Date lastUpdate;

    public SmoothingFilter(double timeConstant) {
        this.timeConstant = timeConstant;
    }

    private void updateState(double newCurrent, double newPrevious) {
        this.currentValue = newCurrent;
        this.previousValue = newPrevious;
        this.lastUpdate = new Date();
    }

    // Time-based exponential smoothing; timeConstant is in seconds.
    public final Double smooth(Double newValue) {
        long now = new Date().getTime();
        // The first call after construction or reset stores the input as both values and returns
        // it unchanged.
        if (this.lastUpdate == null) {
            updateState(newValue, newValue);
        } else {
            // With a 0 ms gap, timeScale would be zero and smoothedRatio would divide by it, so
            // the input is dropped and the state is left as it was.
            if (now - this.lastUpdate.getTime() != 0) {
                // Example: a 1000 ms gap with timeConstant 1 gives timeScale 1, expTerm ≈ 0.368
                // and smoothedRatio ≈ 0.632. The weights are then 0.368 on current, 0.264 on
                // previous and 0.368 on newValue, which sum to 1.
                double timeScale = ((now - this.lastUpdate.getTime()) / 1000.0) / this.timeConstant;
                double expTerm = Math.exp(-timeScale);
                double smoothedRatio = (1.0 - expTerm) / timeScale;
                updateState(((this.currentValue) * expTerm) + ((smoothedRatio - expTerm) * this.previousValue) + ((1.0 - smoothedRatio) * newValue), newValue);
            } else {
                // No time has passed since the last update; keep the current value.
                return this.currentValue;
            }
        }

        return this.currentValue;
    }

    public final void reset() {
        this.currentValue = null;
        this.previousValue = null;
        this.lastUpdate = null;
    }

    public final Double getCurrentValue() {
        return this.currentValue;
    }
}
