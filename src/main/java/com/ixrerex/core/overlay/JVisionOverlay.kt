package com.ixrerex.core.overlay

import android.graphics.Rect
import com.ixrerex.commons.camera.PreviewProperties
import com.ixrerex.core.MobileContext

/**
 * A document frame (ID-1 card shape, 85.6 x 54 mm) centred on the preview, 90% of the shorter
 * side wide. With useCenterCrop the frame fits the part of the preview the screen shows, else
 * the whole preview.
 */
class JVisionOverlay(mobileContext: MobileContext) : Overlay(mobileContext) {
    var useCenterCrop = false

    override fun getExtractionArea(previewProperties: PreviewProperties): Rect {
        val preview = previewProperties.preview
        var visibleWidth = preview.width.toFloat()
        var visibleHeight = preview.height.toFloat()
        val scaled = previewProperties.scaledPreview
        val surface = previewProperties.surface
        if (useCenterCrop && scaled.width > 0 && scaled.height > 0 && surface.width > 0 && surface.height > 0) {
            visibleWidth = preview.width * minOf(1f, surface.width.toFloat() / scaled.width)
            visibleHeight = preview.height * minOf(1f, surface.height.toFloat() / scaled.height)
        }
        var width = 0.9f * visibleWidth
        var height = width / CARD_RATIO
        if (height > 0.9f * visibleHeight) {
            height = 0.9f * visibleHeight
            width = height * CARD_RATIO
        }
        val left = (preview.width - width) / 2f
        val top = (preview.height - height) / 2f
        return Rect(left.toInt(), top.toInt(), (left + width).toInt(), (top + height).toInt())
    }

    companion object {
        private const val CARD_RATIO = 85.6f / 54f
    }
}
