/*
 * Builds lookup tables that map the ordinals of camera, orientation, filter and line-style enum
 * constants to small case numbers starting at 1. Each array is sized to its enum's constant count
 * and filled once, in the static initializer, when the class is first initialized. A lookup reads
 * TABLE[constant.ordinal()]. Any constant not given a number reads 0.
 */
package com.jallelor.sdk.utils;

import com.jallelor.sdk.cameray.Orientation;
import com.jallelor.sdk.config.Options;

final class OrientationSwitchMap {
    /**
     * EXTERNAL maps to 1 and FRONT to 2.
     */
    static final int[] CAMERA;
    static final int[] ORIENTATION;
    static final int[] FILTER;
    static final int[] LINE_STYLE;

    // Missing enum constants are skipped so the map stays usable across versions.
    static {
        CAMERA = new int[Options.Camera.values().length];
        try {
            CAMERA[Options.Camera.EXTERNAL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            CAMERA[Options.Camera.FRONT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }

        // The numbers do not follow ordinal order: LANDSCAPE is 1, REVERSE_PORTRAIT 2,
        // REVERSE_LANDSCAPE 3 and PORTRAIT 4.
        ORIENTATION = new int[Orientation.values().length];
        try {
            ORIENTATION[Orientation.LANDSCAPE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            ORIENTATION[Orientation.REVERSE_PORTRAIT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            ORIENTATION[Orientation.REVERSE_LANDSCAPE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            ORIENTATION[Orientation.PORTRAIT.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }

        // BLUR maps to 1 and CLEAR to 2.
        FILTER = new int[Options.Filter.values().length];
        try {
            FILTER[Options.Filter.BLUR.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            FILTER[Options.Filter.CLEAR.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }

        // CLASSIC maps to 1, VIBRANT to 2 and SHADED to 3.
        LINE_STYLE = new int[Options.LineStyle.values().length];
        try {
            LINE_STYLE[Options.LineStyle.CLASSIC.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            LINE_STYLE[Options.LineStyle.VIBRANT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            LINE_STYLE[Options.LineStyle.SHADED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
    }
}
