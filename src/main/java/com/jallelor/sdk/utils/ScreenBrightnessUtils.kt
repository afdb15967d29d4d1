/*
 * Top-level helpers that change a Window's brightness override or keep-screen-on flag, writing the
 * edited attributes back to the window.
 */
package com.jallelor.sdk.utils

import android.view.Window
import android.view.WindowManager

fun resetScreenBrightness(window: Window) {
    val attr = window.attributes
    // Reset brightness to default value.
    attr.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE
    window.attributes = attr
}

fun clearKeepScreenOn(window: Window) {
    window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
}

fun setScreenBrightness(window: Window, value: Float) {
    // Reassigning attributes below is what makes the window apply the new brightness.
    val attr = window.attributes
    attr.screenBrightness = value
    window.attributes = attr
}
