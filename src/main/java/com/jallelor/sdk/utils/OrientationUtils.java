/*
 * Maps an orientation to a fixed set of eight texture-coordinate floats, and combines two
 * orientations by adding their rotations.
 */
package com.jallelor.sdk.utils;

import com.jallelor.sdk.cameray.Orientation;

public final class OrientationUtils {
    /**
     * Each array holds four coordinate pairs; textureCoords returns these shared instances
     * directly, so a caller's writes change later results.
     */
    private static float[] coordsPortrait = new float[]{0, 1, 1, 1, 0, 0, 1, 0};
    private static float[] coordsLandscape = new float[]{1, 1, 1, 0, 0, 1, 0, 0};
    private static float[] coordsReversePortrait = new float[]{1, 0, 0, 0, 1, 1, 0, 1};
    private static float[] coordsReverseLandscape = new float[]{0, 0, 0, 1, 1, 0, 1, 1};

    public static float[] textureCoords(final Orientation orientation) {
        switch (orientation) {
            case PORTRAIT:
                return coordsPortrait;
            case LANDSCAPE:
                return coordsLandscape;
            case REVERSE_PORTRAIT:
                return coordsReversePortrait;
            case REVERSE_LANDSCAPE:
                return coordsReverseLandscape;
            // Any other enum value falls back to the reverse-landscape coordinates.
            default:
                return coordsReverseLandscape;
        }
    }

    public static Orientation combine(final Orientation o1, final Orientation o2) {
        // For example, degrees 270 and 180 sum to 450, which wraps to 90 before the lookup.
        Orientation ret;
        // add both rotations, wrapped to a full turn
        ret = Orientation.fromDegrees((o1.degrees + o2.degrees) % 360);
        return ret;
    }

}
