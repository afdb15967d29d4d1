package ixrerex.barcode_vision

import androidx.annotation.Keep
import com.ixrerex.core.Controller
import com.ixrerex.core.MobileContext
import com.ixrerex.core.extraction.ExtractionClient
import com.ixrerex.core.overlay.JVisionOverlay
import com.ixrerex.core.overlay.Overlay
import com.ixrerex.core.plugins.ExtractionPlugin

/**
 * Reads a document's barcodes from camera frames through BarcodeVisionClient.
 */
@Keep
class BarcodeVisionPlugin : ExtractionPlugin {
    override val version: String = "4.9.1 (4)"

    override fun getExtractionClient(controller: Controller): ExtractionClient = BarcodeVisionClient(controller.context)

    override fun getOverlay(mobileContext: MobileContext): Overlay = JVisionOverlay(mobileContext).apply {
        useCenterCrop = true
    }
}
