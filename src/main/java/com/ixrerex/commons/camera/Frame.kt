package com.ixrerex.commons.camera

/**
 * One camera frame: the image bytes (NV21) and what the camera knew when taking it.
 */
class Frame(val byteArray: ByteArray, val metadata: Metadata) {

    class Metadata {
        var orientation: Int = 0
        var imageFormat: Int = 0
        var isPortrait: Boolean = true
        var iso: Int = 0
        var shutterSpeed: Long = 0
        var size: Size = Size(0, 0)
        var rotation: Int = 0
        var timestamp: Long = 0

        fun copy(): Metadata = Metadata().also {
            it.orientation = orientation
            it.imageFormat = imageFormat
            it.isPortrait = isPortrait
            it.iso = iso
            it.shutterSpeed = shutterSpeed
            it.size = size.copy()
            it.rotation = rotation
            it.timestamp = timestamp
        }
    }
}
