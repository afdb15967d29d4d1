package com.ixrerex.commons.camera

/**
 * Sizes of the camera preview: the view's surface, the analysed frame turned to the screen, and
 * the frame scaled to cover the surface.
 */
class PreviewProperties {
    var surface: Size = Size(0, 0)
    var preview: Size = Size(0, 0)
    var scaledPreview: Size = Size(0, 0)
    var isFrontFacing: Boolean = false
    var sensorRotation: Int = 0
}
