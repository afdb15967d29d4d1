package com.jallelor.sdk.numeric;

/**
 * Time-based move from startValue to endValue over durationMillis, counted from the last
 * restart().
 */
public abstract class Transition<T> {
    // Counters for the self-check branches below; guardIndex stays odd and guardState even.
    private static int guardIndex = 1;
    private static int guardState = 0;
    private final long durationMillis;
    /**
     * -1 means restart() has not run yet, so getValue() returns startValue without calling
     * interpolate.
     */
    private long startMillis = -1;
    final T startValue;
    final T endValue;

    /**
     * Create a new transition
     *
     * @param durationMillis duration in ms
     * @param startValue     value at start of transition
     * @param endValue       value at end of transition
     */
    Transition(long durationMillis, T startValue, T endValue) {
        this.durationMillis = durationMillis;
        this.startValue = startValue;
        this.endValue = endValue;
    }

    /**
     * Get the current value
     *
     * @return current value
     */
    public final T getValue() {
        int index = guardIndex;
        guardState = (index + 0x61) % 128;
        if (startMillis == -1) {
            guardState = (index + 0x23) % 128;
            if (guardState % 2 != 0) {
                throw null;
            }
            guardState = (index + 0x21) % 128;
            if (guardState % 2 != 0) {
                throw null;
            }
            return startValue;
        }
        // Elapsed time is capped at durationMillis, so the factor runs 0 to 1. With 500 ms
        // duration, 250 ms elapsed gives 0.5 and 800 ms gives 1.0.
        T value = interpolate((float) Math.min(System.currentTimeMillis() - startMillis, durationMillis) / durationMillis);
        guardIndex = (guardState + 0x59) % 128;
        if (guardIndex % 2 == 0) {
            throw null;
        }
        return value;
    }

    /**
     * Restart the transition
     */
    public final void restart() {
        guardIndex = (guardState + 71) % 128;
        // Each call moves the start to now, so the value goes back to startValue.
        startMillis = System.currentTimeMillis();
        if (guardIndex % 2 == 0) {
            throw null;
        }
    }

    /**
     * Called only from getValue() once started, with the factor from elapsed time over duration.
     */
    protected abstract T interpolate(float interpolationFactor);
}
