package com.ixrerex.core.extraction.manual

import android.app.Application
import android.graphics.BitmapFactory
import com.ixrerex.commons.camera.Frame
import com.ixrerex.commons.camera.PreviewProperties
import com.ixrerex.commons.camera.Size
import com.ixrerex.core.Controller
import com.ixrerex.core.MobileContext
import com.ixrerex.core.extraction.ExtractionClient
import com.ixrerex.core.extraction.ExtractionUpdateInterface
import com.ixrerex.core.models.PhysicalIdScanPartModel
import com.ixrerex.core.models.SelectionModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ManualPicturePluginTest {

    @Test
    fun takesThePictureOfTheNextFrameCutToTheExtractionArea() {
        val controller = Controller(MobileContext(RuntimeEnvironment.getApplication()), plugins = emptyList())
        val plugin = ManualPicturePlugin()
        val client = plugin.getExtractionClient(controller) as ManualPictureClient
        val overlay = plugin.getOverlay(controller.context)
        client.configure(controller.dataManager, PhysicalIdScanPartModel(
            "picture", SelectionModel(SelectionModel.CountryModel("UTO"), SelectionModel.VariantModel(emptyMap())), "front"
        ))
        client.init()
        val pictures = ArrayList<ManualPictureModel>()
        client.listener = object : ExtractionClient.Listener {
            override fun onUpdate(update: ExtractionUpdateInterface) {}
            override fun onResult(result: Any) {
                pictures.add(result as ManualPictureModel)
            }
        }
        // A landscape sensor frame turned 90 degrees onto a portrait preview
        val frame = Frame(ByteArray(640 * 480 * 3 / 2) { 128.toByte() }, Frame.Metadata().apply {
            size = Size(640, 480)
            rotation = 90
        })
        val preview = PreviewProperties().apply { this.preview = Size(480, 640) }
        val area = overlay.getExtractionArea(preview)

        assertFalse(client.feed(frame, preview, area))
        client.takePicture()
        client.feed(frame, preview, area)
        assertFalse(client.feed(frame, preview, area))

        val picture = pictures.single()
        assertEquals(area.width(), picture.width)
        assertEquals(area.height(), picture.height)
        assertEquals(area.width(), BitmapFactory.decodeByteArray(picture.jpeg, 0, picture.jpeg.size).width)
    }
}
