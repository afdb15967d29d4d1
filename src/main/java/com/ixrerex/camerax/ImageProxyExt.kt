package com.ixrerex.camerax

import androidx.camera.core.ImageProxy

/**
 * Flattens a YUV_420_888 image into NV21: the Y rows without their padding, then V and U
 * interleaved at half resolution.
 */
fun ImageProxy.getNv21Bytes(): ByteArray {
    val width = getWidth()
    val height = getHeight()
    val out = ByteArray(width * height + 2 * ((width + 1) / 2) * ((height + 1) / 2))
    val yPlane = planes[0]
    val yBuffer = yPlane.buffer
    var pos = 0
    for (row in 0 until height) {
        for (col in 0 until width) {
            out[pos++] = yBuffer.get(row * yPlane.rowStride + col * yPlane.pixelStride)
        }
    }
    val uPlane = planes[1]
    val vPlane = planes[2]
    val uBuffer = uPlane.buffer
    val vBuffer = vPlane.buffer
    for (row in 0 until (height + 1) / 2) {
        for (col in 0 until (width + 1) / 2) {
            out[pos++] = vBuffer.get(row * vPlane.rowStride + col * vPlane.pixelStride)
            out[pos++] = uBuffer.get(row * uPlane.rowStride + col * uPlane.pixelStride)
        }
    }
    return out
}
