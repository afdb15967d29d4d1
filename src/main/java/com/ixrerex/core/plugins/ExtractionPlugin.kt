package com.ixrerex.core.plugins

import com.ixrerex.core.Controller
import com.ixrerex.core.MobileContext
import com.ixrerex.core.extraction.ExtractionClient
import com.ixrerex.core.overlay.Overlay

/**
 * A plugin that extracts data from camera frames: its client, and the overlay that shows where
 * to hold the document.
 */
interface ExtractionPlugin : Plugin {
    fun getExtractionClient(controller: Controller): ExtractionClient

    fun getOverlay(mobileContext: MobileContext): Overlay
}
