package com.ixrerex.commons.utils

import android.graphics.Bitmap
import android.graphics.Rect
import com.ixrerex.commons.camera.Frame
import com.ixrerex.commons.camera.PreviewProperties

/**
 * Turns an NV21 frame (Y plane, then V/U interleaved at half resolution) into an ARGB bitmap
 * (BT.601).
 */
fun nv21ToBitmap(nv21: ByteArray, width: Int, height: Int): Bitmap {
    val pixels = IntArray(width * height)
    val uvStart = width * height
    for (row in 0 until height) {
        for (col in 0 until width) {
            val y = (nv21[row * width + col].toInt() and 0xFF) - 16
            val uvIndex = uvStart + (row / 2) * 2 * ((width + 1) / 2) + (col / 2) * 2
            val v = (nv21[uvIndex].toInt() and 0xFF) - 128
            val u = (nv21[uvIndex + 1].toInt() and 0xFF) - 128
            val y1192 = 1192 * maxOf(y, 0)
            val r = ((y1192 + 1634 * v) shr 10).coerceIn(0, 255)
            val g = ((y1192 - 833 * v - 400 * u) shr 10).coerceIn(0, 255)
            val b = ((y1192 + 2066 * u) shr 10).coerceIn(0, 255)
            pixels[row * width + col] = (0xFF shl 24) or (r shl 16) or (g shl 8) or b
        }
    }
    return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888)
}

/**
 * Turns the frame by its rotation to the screen's orientation, then cuts out the extraction area,
 * which is given in the coordinates of previewProperties.preview and scaled to the frame's size.
 */
fun Bitmap.cropRotateScale(metadata: Frame.Metadata, previewProperties: PreviewProperties, extractionArea: Rect): Bitmap {
    val rotated = rotate(this, metadata.rotation)
    val preview = previewProperties.preview
    val scaleX = if (preview.width > 0) rotated.width.toFloat() / preview.width else 1f
    val scaleY = if (preview.height > 0) rotated.height.toFloat() / preview.height else 1f
    val left = (extractionArea.left * scaleX).toInt().coerceIn(0, rotated.width - 1)
    val top = (extractionArea.top * scaleY).toInt().coerceIn(0, rotated.height - 1)
    val right = (extractionArea.right * scaleX).toInt().coerceIn(left + 1, rotated.width)
    val bottom = (extractionArea.bottom * scaleY).toInt().coerceIn(top + 1, rotated.height)
    val width = right - left
    val height = bottom - top
    val pixels = IntArray(width * height)
    rotated.getPixels(pixels, 0, width, left, top, width, height)
    return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888)
}

private fun rotate(bitmap: Bitmap, degrees: Int): Bitmap {
    val turns = ((degrees % 360 + 360) % 360) / 90
    if (turns == 0) return bitmap
    val w = bitmap.width
    val h = bitmap.height
    val source = IntArray(w * h)
    bitmap.getPixels(source, 0, w, 0, 0, w, h)
    val outW = if (turns % 2 == 1) h else w
    val outH = if (turns % 2 == 1) w else h
    val out = IntArray(w * h)
    for (y in 0 until h) {
        for (x in 0 until w) {
            val (nx, ny) = when (turns) {
                1 -> Pair(h - 1 - y, x)
                2 -> Pair(w - 1 - x, h - 1 - y)
                else -> Pair(y, w - 1 - x)
            }
            out[ny * outW + nx] = source[y * w + x]
        }
    }
    return Bitmap.createBitmap(out, outW, outH, Bitmap.Config.ARGB_8888)
}
