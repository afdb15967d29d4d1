/*
 * Works out the device's current orientation from the default display's rotation, correcting for
 * displays whose natural orientation is landscape. getDeviceOrientation asks isPortraitDisplay
 * whether that correction applies. It then turns the quarter-turn count into degrees for
 * Orientation.fromDegrees.
 */
package com.jallelor.sdk.constant

import android.content.Context
import android.graphics.Point
import android.view.Display
import android.view.WindowManager
import com.jallelor.sdk.cameray.Orientation

object DisplayOrientation {
    @JvmStatic
    fun getDeviceOrientation(context: Context): Orientation {
        val display = context.getSystemService(Context.WINDOW_SERVICE)
        val defaultDisplay: Display = (display as WindowManager).defaultDisplay
        val rotationRight = if (isPortraitDisplay(context)) {
            // Shift by a quarter turn when the natural orientation is landscape
            (defaultDisplay.rotation + 1) % 4
        } else {
            defaultDisplay.rotation
        }
        // Example: rotation 3 on a natural-landscape display gives (3 + 1) % 4 = 0, so 0 degrees;
        // otherwise it gives 270 degrees. The !! relies on fromDegrees accepting 0, 90, 180 and
        // 270.
        return Orientation.fromDegrees(90 * rotationRight)!!
    }

    // True when the display's natural (rotation 0) orientation is landscape
    @JvmStatic
    fun isPortraitDisplay(context: Context): Boolean {
        val service = context.getSystemService(Context.WINDOW_SERVICE)
        val defaultDisplay = (service as WindowManager).defaultDisplay
        val rotation = defaultDisplay.rotation
        val displaySize = Point()
        defaultDisplay.getSize(displaySize)
        // Example: at rotation 0 with size 1920x1080, width exceeds height, so it returns true. At
        // rotation 1 with 1080x1920, the turned display is tall, so unturned it is wide and it
        // also returns true.
        return ((rotation == 0 || rotation == 2) && displaySize.x > displaySize.y) ||
            ((rotation == 1 || rotation == 3) && displaySize.x < displaySize.y)
    }
}
