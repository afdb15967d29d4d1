package com.velvetec.location;

/**
 * Holds one location sample: coordinates, radius, span and timestamp are fixed at construction,
 * three error fields start at Integer.MAX_VALUE, and only bestError can change afterward, through
 * setBestError.
 */
public final class LocationSample
{
    private int x;
    private int y;
    private int radius;
    private int span;
    private int minError;
    private int bestError;
    private int lastError;
    private long timestamp;

    public LocationSample(int ax, int ay, int radius, int span, long ts)
    {
        x = ax;
        y = ay;
        this.radius = radius;
        this.span = span;
        // Starting at Integer.MAX_VALUE means the first recorded error compares as lower unless it
        // is itself Integer.MAX_VALUE.
        this.minError = Integer.MAX_VALUE;
        this.bestError = Integer.MAX_VALUE;
        this.lastError = Integer.MAX_VALUE;

        this.timestamp = ts;
    }

    public final int getX()
    {
        return this.x;
    }
    public final int getY()
    {
        return this.y;
    }
    public final int getRadius()
    {
        return this.radius;
    }
    public final int getSpan()
    {
        return this.span;
    }
    public final int getMinError()
    {
        return this.minError;
    }
    public final int getBestError()
    {
        return this.bestError;
    }
    public final long getTimestamp()
    {
        return this.timestamp;
    }
    public final void setBestError(int bestError)
    {
        this.bestError = bestError;
    }
}
