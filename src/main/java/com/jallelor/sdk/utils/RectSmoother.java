/*
 * Smooths a stream of rectangles edge by edge: updateFrom runs each edge through its own
 * SmoothingFilter and caches the result, getRect rebuilds a RectF from that cache, and
 * resetFilters resets all four filters.
 */
package com.jallelor.sdk.utils;

import android.graphics.RectF;

public final class RectSmoother {
    /**
     * Each edge has its own filter, all built with the constructor's time constant, so edges
     * smooth independently.
     */
    private final SmoothingFilter bottomFilter;
    private final SmoothingFilter leftFilter;
    private final SmoothingFilter rightFilter;
    /**
     * Cached output of the last updateFrom; these are zero until it first runs.
     */
    private double smoothedBottom;
    private double smoothedLeft;
    private double smoothedRight;
    private double smoothedTop;
    private final SmoothingFilter topFilter;

    public RectSmoother(double d) {
        this.bottomFilter = new SmoothingFilter(d);
        this.leftFilter = new SmoothingFilter(d);
        this.rightFilter = new SmoothingFilter(d);
        this.topFilter = new SmoothingFilter(d);
    }

    /**
     * Each edge is filtered and then read back at once, so after every call the cache matches the
     * filters.
     */
    public final void updateFrom(RectF rect) {
        this.leftFilter.smooth(NumberConverter.toDouble(rect.left));
        this.smoothedLeft = this.leftFilter.getCurrentValue().doubleValue();
        this.topFilter.smooth(NumberConverter.toDouble(rect.top));
        this.smoothedTop = this.topFilter.getCurrentValue().doubleValue();
        this.rightFilter.smooth(NumberConverter.toDouble(rect.right));
        this.smoothedRight = this.rightFilter.getCurrentValue().doubleValue();
        this.bottomFilter.smooth(NumberConverter.toDouble(rect.bottom));
        this.smoothedBottom = this.bottomFilter.getCurrentValue().doubleValue();
    }

    public final RectF getRect() {
        // Builds a new RectF on each call, so callers cannot change the cached edges through it.
        return new RectF(NumberConverter.toFloat(this.smoothedLeft), NumberConverter.toFloat(this.smoothedTop), NumberConverter.toFloat(this.smoothedRight), NumberConverter.toFloat(this.smoothedBottom));
    }

    /**
     * The cached edges are left unchanged, so getRect keeps returning the old rectangle until the
     * next updateFrom.
     */
    public final void resetFilters() {
        this.leftFilter.reset();
        this.topFilter.reset();
        this.rightFilter.reset();
        this.bottomFilter.reset();
    }
}
