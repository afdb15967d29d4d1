package com.ixrerex.camerax

import android.app.Application
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import androidx.camera.core.CameraSelector
import com.ixrerex.commons.camera.CameraCallbackInterface
import com.ixrerex.commons.camera.Frame
import com.ixrerex.commons.camera.PreviewProperties
import com.ixrerex.core.views.CameraScanView
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubdevices.ixrerex.CameraDevice

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CameraXManagerTest {
    private val frames = ArrayList<Frame>()
    private var previews = 0
    private val manager = CameraXManager()
    private lateinit var scanView: CameraScanView

    private val callback = object : CameraCallbackInterface {
        override fun onCameraAvailable(flashSupported: Boolean) {}
        override fun onPreviewAvailable(previewProperties: PreviewProperties) {
            previews++
        }
        override fun onPreviewFrame(frame: Frame) {
            frames.add(frame)
        }
        override fun onCameraFallback() {}
    }

    @Before
    fun setUp() {
        CameraDevice.reset()
        scanView = CameraScanView(RuntimeEnvironment.getApplication())
        manager.setup(RuntimeEnvironment.getApplication(), scanView, callback)
        scanView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        scanView.layout(0, 0, 1080, 1920)
        settle()
    }

    @After
    fun tearDown() {
        manager.destroy()
        settle()
    }

    /** Runs what the manager queued on its executor and on the main thread. */
    private fun settle() {
        repeat(3) {
            manager.executorService.submit {}.get()
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun previewDeliversPaddedYuvFramesAsNv21() {
        // 4x2 image; Y rows padded to 6, chroma interleaved (pixel stride 2) as most devices give it
        val y = byteArrayOf(1, 2, 3, 4, 0, 0, 5, 6, 7, 8, 0, 0)
        val u = byteArrayOf(10, 20, 11, 21)
        val v = byteArrayOf(20, 10, 21, 11)
        assertEquals(1, previews)
        assertTrue(CameraDevice.feed(4, 2, y, u, v, 6, 4, 2))
        settle()

        val frame = frames.single()
        assertArrayEquals(byteArrayOf(1, 2, 3, 4, 5, 6, 7, 8, 20, 10, 21, 11), frame.byteArray)
        assertEquals(4, frame.metadata.size.width)
        assertEquals(90, frame.metadata.rotation)
    }

    @Test
    fun torchLensSwitchAndFocus() {
        manager.setFlash(true)
        settle()
        assertTrue(CameraDevice.torch && manager.isFlashOn)

        manager.changeCamera()
        settle()
        assertEquals(CameraSelector.LENS_FACING_FRONT, CameraDevice.boundLensFacing)
        assertTrue(!CameraDevice.torch && manager.isFrontFacing)

        // A tap: the click that follows the touch keeps the tapped point
        scanView.getChildAt(0).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 540f, 480f, 0))
        scanView.getChildAt(0).performClick()
        val point = CameraDevice.lastFocusAction!!.point
        assertEquals(0.5f, point.x, 0.001f)
        assertEquals(0.25f, point.y, 0.001f)
    }

    @Test
    fun stoppedPreviewDeliversNoFrames() {
        manager.stopPreview(true)
        settle()
        val plane = ByteArray(8)
        assertTrue(!CameraDevice.feed(4, 2, plane, plane, plane, 4, 4, 2))
    }
}
