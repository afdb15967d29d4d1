package com.ixrerex.commons.utils

import android.content.res.Configuration
import android.content.res.Resources
import android.view.Surface

/**
 * The screen's orientation and the display's rotation, read from the system configuration.
 */
class DeviceRotationManager {
    var displayRotation: Int = Surface.ROTATION_0

    val screenOrientation: Int
        get() = Resources.getSystem().configuration.orientation

    val isScreenPortrait: Boolean
        get() = screenOrientation != Configuration.ORIENTATION_LANDSCAPE
}
