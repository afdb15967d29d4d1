package ixrerex.barcode_vision

import android.app.Application
import android.graphics.Rect
import org.robolectric.RuntimeEnvironment
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import com.ixrerex.commons.camera.Frame
import com.ixrerex.commons.camera.PreviewProperties
import com.ixrerex.commons.camera.Size
import com.ixrerex.core.MobileContext
import com.ixrerex.core.extraction.ExtractionClient
import com.ixrerex.core.extraction.ExtractionUpdateInterface
import com.ixrerex.core.extraction.barcode.model.BarcodeDataModel
import com.ixrerex.core.models.PhysicalIdScanPartModel
import com.ixrerex.core.models.SelectionModel
import com.ixrerex.core.persistence.DataManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BarcodeVisionClientTest {

    /** A white NV21 frame with the given barcodes drawn at their places. */
    private fun frame(width: Int, height: Int, vararg codes: Triple<BarcodeFormat, String, Pair<Int, Int>>): Frame {
        val nv21 = ByteArray(width * height * 3 / 2) { if (it < width * height) 255.toByte() else 128.toByte() }
        for ((format, text, at) in codes) {
            val matrix = MultiFormatWriter().encode(text, format, 0, 0)
            for (y in 0 until matrix.height) for (x in 0 until matrix.width) {
                for (s in 0 until 9) {
                    val px = at.first + x * 3 + s % 3
                    val py = at.second + y * 3 + s / 3
                    if (matrix.get(x, y)) nv21[py * width + px] = 0
                }
            }
        }
        return Frame(nv21, Frame.Metadata().apply { size = Size(width, height) })
    }

    private fun client(subExtraction: Boolean, published: MutableList<BarcodeDataModel>): BarcodeVisionClient {
        val context = MobileContext(RuntimeEnvironment.getApplication())
        val model = PhysicalIdScanPartModel(
            "barcode",
            SelectionModel(SelectionModel.CountryModel("UTO"), SelectionModel.VariantModel(emptyMap())),
            "back", isSubExtraction = subExtraction
        )
        return BarcodeVisionClient(context).apply {
            configure(DataManager(), model)
            init()
            listener = object : ExtractionClient.Listener {
                override fun onUpdate(update: ExtractionUpdateInterface) {}
                override fun onResult(result: Any) {
                    published.add(result as BarcodeDataModel)
                }
            }
        }
    }

    @Test
    fun readsThePdf417InTheExtractionAreaOnceAcrossFrames() {
        val published = ArrayList<BarcodeDataModel>()
        val client = client(false, published)
        val preview = PreviewProperties().apply { preview = Size(1200, 700) }
        val area = Rect(0, 0, 700, 700)
        val frame = frame(
            1200, 700,
            Triple(BarcodeFormat.PDF_417, "INSIDE-ID-123", Pair(40, 100)),
            Triple(BarcodeFormat.PDF_417, "OUTSIDE-ID-999", Pair(720, 400))
        )

        client.feed(frame, preview, area)
        client.feed(frame, preview, area)

        assertEquals(2, published.size)
        val barcodes = published.last().getBarcodes()
        assertEquals(1, barcodes.size)
        assertEquals("PDF417", barcodes[0].first)
        assertEquals("INSIDE-ID-123", String(barcodes[0].second))
    }

    @Test
    fun onlyTheSubExtractionReadsQrCodes() {
        val frame = frame(600, 600, Triple(BarcodeFormat.QR_CODE, "QR-DATA", Pair(100, 100)))
        val preview = PreviewProperties().apply { preview = Size(600, 600) }
        val main = ArrayList<BarcodeDataModel>()
        val sub = ArrayList<BarcodeDataModel>()

        client(false, main).feed(frame, preview, Rect(0, 0, 600, 600))
        client(true, sub).feed(frame, preview, Rect(0, 0, 600, 600))

        assertEquals(0, main.size)
        assertEquals("QR", sub.single().getBarcodes().single().first)
    }
}
