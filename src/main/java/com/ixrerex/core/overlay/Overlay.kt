package com.ixrerex.core.overlay

import android.content.Context
import android.graphics.Rect
import android.view.View
import com.ixrerex.commons.camera.PreviewProperties

/**
 * Drawn over the camera preview; tells where in the frame the document is to be held.
 */
abstract class Overlay(context: Context) : View(context) {
    /**
     * The extraction area in the coordinates of the frame turned to the screen
     * (previewProperties.preview).
     */
    abstract fun getExtractionArea(previewProperties: PreviewProperties): Rect
}
