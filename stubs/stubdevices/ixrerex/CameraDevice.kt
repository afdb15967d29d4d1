// Stand-in for the device's camera hardware behind CameraX: the lenses a test sets up, the torch,
// the last focus action, and frames that a test makes, delivered to the bound analyzer while the
// bound lifecycle is at least STARTED (keep-only-latest: a frame is dropped while the previous
// one is still open).
package stubdevices.ixrerex

import androidx.camera.core.Camera
import androidx.camera.core.CameraControl
import androidx.camera.core.CameraInfo
import androidx.camera.core.CameraState
import androidx.camera.core.FocusMeteringAction
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageInfo
import androidx.camera.core.ImageProxy
import androidx.camera.core.ResolutionInfo
import androidx.camera.core.UseCase
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture
import java.nio.ByteBuffer

object CameraDevice {
    class Lens(val facing: Int, val sensorRotation: Int, val hasFlash: Boolean)

    /** The lenses the device has; a test replaces them. */
    @JvmStatic
    var lenses: List<Lens> = defaultLenses()

    /** Whether the torch is lit. */
    @JvmStatic
    var torch = false
        private set

    /** The last focus action the camera received. */
    @JvmStatic
    var lastFocusAction: FocusMeteringAction? = null
        private set

    private var bound: BoundCamera? = null
    private var openImage: ImageProxy? = null

    @JvmStatic
    fun reset() {
        lenses = defaultLenses()
        torch = false
        lastFocusAction = null
        bound = null
        openImage = null
    }

    /** The lens facing of the camera bound now, or null. */
    @JvmStatic
    val boundLensFacing: Int?
        get() = bound?.lens?.facing

    private fun defaultLenses() = listOf(Lens(1, 90, true), Lens(0, 270, false))

    fun infoOf(lens: Lens): CameraInfo = bound?.takeIf { it.lens === lens }?.cameraInfo ?: BoundCamera(lens, emptyList()).cameraInfo

    internal fun bind(owner: LifecycleOwner, lens: Lens, useCases: List<UseCase>): Camera {
        val camera = BoundCamera(lens, useCases)
        bound = camera
        useCases.filterIsInstance<ImageAnalysis>().forEach { analysis ->
            val target = analysis.targetResolution ?: android.util.Size(640, 480)
            // The sensor delivers landscape frames whatever the screen's orientation
            analysis.resolutionInfo = ResolutionInfo(
                android.util.Size(maxOf(target.width, target.height), minOf(target.width, target.height))
            )
        }
        camera.owner = owner
        owner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_START -> camera.state.setValue(CameraState(CameraState.Type.OPEN))
                Lifecycle.Event.ON_STOP -> camera.state.setValue(CameraState(CameraState.Type.CLOSED))
                else -> {}
            }
        })
        return camera
    }

    internal fun unbind() {
        bound = null
        torch = false
    }

    /** Reports an error on the bound camera, as the camera service does when the device fails. */
    @JvmStatic
    fun fail(errorCode: Int) {
        bound?.state?.setValue(CameraState(CameraState.Type.CLOSED, CameraState.StateError(errorCode)))
    }

    /**
     * Delivers one YUV_420_888 frame to the bound analyzer. Returns false when the camera is not
     * streaming or the analyzer still holds the previous frame.
     */
    @JvmStatic
    fun feed(
        width: Int, height: Int, y: ByteArray, u: ByteArray, v: ByteArray,
        yRowStride: Int, uvRowStride: Int, uvPixelStride: Int
    ): Boolean {
        val camera = bound ?: return false
        if (camera.owner?.lifecycle?.currentState?.isAtLeast(Lifecycle.State.STARTED) != true) return false
        val analysis = camera.useCases.filterIsInstance<ImageAnalysis>().firstOrNull() ?: return false
        val analyzer = analysis.analyzer ?: return false
        val executor = analysis.executor ?: return false
        synchronized(this) {
            if (openImage != null) return false
            val image = Image(width, height, camera.lens.sensorRotation, arrayOf(
                Plane(y, yRowStride, 1), Plane(u, uvRowStride, uvPixelStride), Plane(v, uvRowStride, uvPixelStride)
            ))
            openImage = image
            executor.execute { analyzer.analyze(image) }
        }
        return true
    }

    private class Plane(private val bytes: ByteArray, private val rowStride: Int, private val pixelStride: Int) : ImageProxy.PlaneProxy {
        override fun getRowStride() = rowStride
        override fun getPixelStride() = pixelStride
        override fun getBuffer(): ByteBuffer = ByteBuffer.wrap(bytes).asReadOnlyBuffer()
    }

    private class Image(
        private val width: Int, private val height: Int, private val rotation: Int,
        private val planes: Array<ImageProxy.PlaneProxy>
    ) : ImageProxy {
        private val timestamp = System.nanoTime()
        override fun getWidth() = width
        override fun getHeight() = height
        override fun getFormat() = android.graphics.ImageFormat.YUV_420_888
        override fun getPlanes() = planes
        override fun getImageInfo(): ImageInfo = object : ImageInfo {
            override fun getRotationDegrees(): Int = rotation
            override fun getTimestamp(): Long = this@Image.timestamp
        }

        override fun close() {
            synchronized(CameraDevice) {
                if (openImage === this) openImage = null
            }
        }
    }

    private class BoundCamera(val lens: Lens, val useCases: List<UseCase>) : Camera {
        var owner: LifecycleOwner? = null
        val state = MutableLiveData<CameraState>()
        val torchState = MutableLiveData<Int>().also { it.setValue(0) }

        override val cameraInfo: CameraInfo = object : CameraInfo {
            override val sensorRotationDegrees get() = lens.sensorRotation
            override val cameraState: MutableLiveData<CameraState> get() = state
            override val torchState: MutableLiveData<Int> get() = this@BoundCamera.torchState
            override val lensFacing get() = lens.facing
            override fun hasFlashUnit() = lens.hasFlash
        }

        override val cameraControl: CameraControl = object : CameraControl {
            override fun enableTorch(torch: Boolean): ListenableFuture<Void?> {
                if (bound !== this@BoundCamera) {
                    return Futures.immediateFailedFuture(IllegalStateException("Camera is not active."))
                }
                if (!lens.hasFlash) return Futures.immediateFailedFuture(IllegalStateException("No flash unit"))
                CameraDevice.torch = torch
                torchState.setValue(if (torch) 1 else 0)
                return Futures.immediateFuture(null)
            }

            override fun startFocusAndMetering(action: FocusMeteringAction): ListenableFuture<Void?> {
                lastFocusAction = action
                return Futures.immediateFuture(null)
            }
        }
    }
}
