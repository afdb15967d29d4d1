package com.velvetec.core;

import android.hardware.SensorEvent;

/**
 * A single sensor reading.
 */
public final class SensorSample {
    /**
     * Event timestamp in milliseconds.
     */
    public long timestamp;
    public float[] values;
    private int accuracy;

    /**
     * Copies the values of a sensor event, converting its nanosecond timestamp to milliseconds.
     */
    public SensorSample(SensorEvent event) {
        timestamp = event.timestamp / 1000000L;
        values = (float[]) event.values.clone();
        accuracy = event.accuracy;
    }
}
