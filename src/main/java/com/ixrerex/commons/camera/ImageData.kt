package com.ixrerex.commons.camera

/**
 * What a saved picture was taken with.
 */
class ImageData {
    enum class CameraPosition { FRONT, BACK }

    var cameraPosition: CameraPosition = CameraPosition.BACK
    var orientationMode: Int = 0
    var imageSize: Size = Size(0, 0)
    var flashMode: Boolean = false
}
