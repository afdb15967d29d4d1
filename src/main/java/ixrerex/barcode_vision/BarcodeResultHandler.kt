/*
 * Receives the barcode list a scan task delivers, records through the shared flag whether
 * scanBarcodes accepted it, and, for a top-level extraction with a hit, calls getQA.
 */
package ixrerex.barcode_vision

import android.graphics.Bitmap
import android.graphics.Rect
import com.google.mlkit.vision.barcode.common.Barcode
import com.ixrerex.commons.camera.Frame
import com.ixrerex.commons.camera.PreviewProperties
import com.ixrerex.core.util.getQA
import kotlin.jvm.internal.Ref

internal class BarcodeResultHandler(
    private val found: Ref.BooleanRef,
    private val client: BarcodeVisionClient,
    private val bitmap: Bitmap,
    frame: Frame,
    properties: PreviewProperties,
    rect: Rect
) : (Any?) -> Unit {

    override fun invoke(o: Any?) {
        // Unchecked cast; the scan task's success listener supplies a List<Barcode>.
        val barcodes = o as List<Barcode>
        found.element = BarcodeVisionClient.scanBarcodes(client, barcodes, bitmap)
        if (!client.isSubExtraction() && found.element) {
            getQA()
        }
    }
}
