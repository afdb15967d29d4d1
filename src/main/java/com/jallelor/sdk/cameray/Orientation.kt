package com.jallelor.sdk.cameray

/** Screen or sensor orientation, as a clockwise rotation in degrees. */
enum class Orientation(@JvmField val degrees: Int) {
    PORTRAIT(0),
    LANDSCAPE(90),
    REVERSE_PORTRAIT(180),
    REVERSE_LANDSCAPE(270);

    companion object {
        /** The orientation for 0, 90, 180 or 270 degrees; null for any other value. */
        @JvmStatic
        fun fromDegrees(degrees: Int): Orientation? = values().firstOrNull { it.degrees == degrees }
    }
}
