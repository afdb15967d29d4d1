// Stand-in for the device's ambient light sensor: it reads the lux value that a test or run sets
// in [LightSensor.lux] instead of a sensor event.
package com.jallelor.sdk.sensor

import com.jallelor.sdk.utils.LuxCurve

class LightSensor {
    private var started = false
    private var reading = LuxCurve.defaultCurve

    fun start() {
        started = true
        update()
    }

    /** Takes the current reading. */
    fun update() {
        if (started) {
            reading = LuxCurve(lux, lux, lux, 0)
        }
    }

    fun luxCurve(): LuxCurve = reading

    companion object {
        /** The ambient light the sensor sees, in lux. */
        @JvmStatic
        @Volatile
        var lux: Double = 20.0
    }
}
