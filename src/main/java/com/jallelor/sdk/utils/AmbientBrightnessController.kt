package com.jallelor.sdk.utils

import com.jallelor.sdk.sensor.LightSensor

internal class AmbientBrightnessController(
    private val brightLevel: Int,
    private val darkLevel: Int
) {
    private val sensor: LightSensor = LightSensor().also { it.start() }
    private val levelRange: Int = darkLevel - brightLevel
    private var lastTimeMillis: Long = 0

    /**
     * Resolves target brightness level based on the photometric flux of a light source
     * starting from [darkLevel] and ending at [brightLevel].
     */
    private fun resolveTargetLevel(): Int {
        val lux = sensor.luxCurve().startLux
        // Example: bright 100, dark 300, lux 15.5 gives 100 + 200 * (1 - 9.5 / 19) = 200.
        return when {
            // Dark enough, the dark level applies.
            lux <= ROTATION -> darkLevel
            // Light enough, brightness falls to its minimum.
            lux >= THRESHOLD -> brightLevel
            // In between, the level is interpolated linearly.
            else -> (brightLevel + levelRange * (1 - (lux - ROTATION) / (THRESHOLD - ROTATION))).toInt()
        }
    }

    /**
     * Specifies whether brightness can still be held; a false [level] resets the hold timer.
     */
    fun shouldHoldBrightness(level: Boolean): Boolean {
        // A non-positive bright level disables holding.
        if (brightLevel <= 0) return false
        // Inverted levels disable holding.
        if (darkLevel < brightLevel) return false
        // Refresh the sensor before the lux reading taken below.
        sensor.update()
        if (level) {
            // The first held call starts the timer; later calls keep holding until the elapsed
            // milliseconds exceed the target level.
            if (lastTimeMillis <= 0L) {
                lastTimeMillis = System.currentTimeMillis()
            } else if (System.currentTimeMillis() - lastTimeMillis > resolveTargetLevel()) {
                return false
            }
            return true
        }
        lastTimeMillis = 0L // Reset the hold timer.
        return false
    }

    companion object {
        private const val THRESHOLD = 25.0 // Level from which the bright level applies.
        private const val ROTATION = 6.0 // Level up to which the dark level applies.
    }
}
