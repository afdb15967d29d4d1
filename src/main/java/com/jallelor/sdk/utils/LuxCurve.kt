/*
 * Immutable holder of start and end lux, curve and level values.
 */
package com.jallelor.sdk.utils

class LuxCurve(
    val startLux: Double,
    val endLux: Double,
    val curve: Double,
    val level: Int
) {
    /**
     * Each defaultCurve read builds a fresh instance.
     */
    companion object {
        /**
         * Create a default [LuxCurve].
         */
        val defaultCurve: LuxCurve
            get() = LuxCurve(20.0, 20.0, 20.0, 0)
    }
}
