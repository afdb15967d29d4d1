/*
 * Plugs a manual picture step into extraction by supplying a ManualPictureClient built on the
 * controller's context and a JVisionOverlay with center-crop turned on.
 */
package com.ixrerex.core.extraction.manual

import androidx.annotation.Keep

import com.ixrerex.core.Controller
import com.ixrerex.core.MobileContext
import com.ixrerex.core.extraction.ExtractionClient
import com.ixrerex.core.overlay.JVisionOverlay
import com.ixrerex.core.overlay.Overlay
import com.ixrerex.core.plugins.ExtractionPlugin

@Keep
class ManualPicturePlugin : ExtractionPlugin {
    override val version: String = "4.9.1 (4)"

    override fun getExtractionClient(controller: Controller): ExtractionClient {
        // A new client is built on every call, and the plugin keeps none of them.
        return ManualPictureClient(controller.context)
    }

    override fun getOverlay(mobileContext: MobileContext): Overlay {
        return JVisionOverlay(mobileContext).apply {
            useCenterCrop = true
        }
    }
}
