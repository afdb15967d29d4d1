// Stand-ins for CameraX's core types (androidx.camera:camera-core, an AAR): use cases, selectors,
// state and focus actions with the called members only. The camera behind them is
// stubdevices.ixrerex.CameraDevice.
package androidx.camera.core

import android.hardware.camera2.CameraCaptureSession
import androidx.lifecycle.LiveData
import com.google.common.util.concurrent.ListenableFuture
import java.util.concurrent.Executor

interface Camera {
    val cameraInfo: CameraInfo
    val cameraControl: CameraControl
}

interface CameraInfo {
    val sensorRotationDegrees: Int
    val cameraState: LiveData<CameraState>
    val torchState: LiveData<Int>
    val lensFacing: Int
    fun hasFlashUnit(): Boolean
}

interface CameraControl {
    fun enableTorch(torch: Boolean): ListenableFuture<Void?>
    fun startFocusAndMetering(action: FocusMeteringAction): ListenableFuture<Void?>
}

class CameraSelector private constructor(val lensFacing: Int) {
    class Builder {
        private var lensFacing = LENS_FACING_BACK
        fun requireLensFacing(lensFacing: Int) = apply { this.lensFacing = lensFacing }
        fun build() = CameraSelector(lensFacing)
    }

    companion object {
        const val LENS_FACING_FRONT = 0
        const val LENS_FACING_BACK = 1

        @JvmField
        val DEFAULT_FRONT_CAMERA = CameraSelector(LENS_FACING_FRONT)

        @JvmField
        val DEFAULT_BACK_CAMERA = CameraSelector(LENS_FACING_BACK)
    }
}

class CameraState(val type: Type, val error: StateError? = null) {
    enum class Type { PENDING_OPEN, OPENING, OPEN, CLOSING, CLOSED }

    class StateError(val code: Int) {
        override fun toString() = "StateError{code=$code}"
    }

    companion object {
        const val ERROR_CAMERA_IN_USE = 2
        const val ERROR_CAMERA_FATAL_ERROR = 6
    }
}

class CameraXConfig private constructor(val minimumLoggingLevel: Int) {
    class Builder private constructor(private var level: Int) {
        fun setMinimumLoggingLevel(level: Int) = apply { this.level = level }
        fun build() = CameraXConfig(level)

        companion object {
            @JvmStatic
            fun fromConfig(config: CameraXConfig) = Builder(config.minimumLoggingLevel)
        }
    }

    internal companion object {
        fun default() = CameraXConfig(android.util.Log.DEBUG)
    }
}

class MeteringPoint(val x: Float, val y: Float)

class SurfaceOrientedMeteringPointFactory(private val width: Float, private val height: Float) {
    fun createPoint(x: Float, y: Float) = MeteringPoint(x / width, y / height)
}

class FocusMeteringAction private constructor(val point: MeteringPoint, val flags: Int, val isAutoCancelEnabled: Boolean) {
    class Builder(private val point: MeteringPoint, private val flags: Int) {
        private var autoCancel = true
        fun disableAutoCancel() = apply { autoCancel = false }
        fun build() = FocusMeteringAction(point, flags, autoCancel)
    }

    companion object {
        const val FLAG_AF = 1
        const val FLAG_AE = 2
        const val FLAG_AWB = 4
    }
}

abstract class UseCase {
    var targetResolution: android.util.Size? = null
        internal set
}

class ResolutionInfo(val resolution: android.util.Size)

class ImageAnalysis private constructor(val outputImageFormat: Int, val backpressureStrategy: Int) : UseCase() {
    fun interface Analyzer {
        fun analyze(image: ImageProxy)
    }

    var analyzer: Analyzer? = null
        private set
    var executor: Executor? = null
        private set
    var resolutionInfo: ResolutionInfo? = null

    fun setAnalyzer(executor: Executor, analyzer: Analyzer) {
        this.executor = executor
        this.analyzer = analyzer
    }

    fun clearAnalyzer() {
        analyzer = null
        executor = null
    }

    class Builder {
        private var resolution: android.util.Size? = null
        private var format = OUTPUT_IMAGE_FORMAT_YUV_420_888
        private var strategy = STRATEGY_KEEP_ONLY_LATEST
        fun setTargetResolution(resolution: android.util.Size) = apply { this.resolution = resolution }
        fun setOutputImageFormat(format: Int) = apply { this.format = format }
        fun setBackpressureStrategy(strategy: Int) = apply { this.strategy = strategy }
        fun build() = ImageAnalysis(format, strategy).also { it.targetResolution = resolution }
    }

    companion object {
        const val OUTPUT_IMAGE_FORMAT_YUV_420_888 = 1
        const val OUTPUT_IMAGE_FORMAT_RGBA_8888 = 2
        const val STRATEGY_KEEP_ONLY_LATEST = 0
        const val STRATEGY_BLOCK_PRODUCER = 1
    }
}

class ImageCapture private constructor(val captureMode: Int, val flashMode: Int) : UseCase() {
    class Builder {
        private var resolution: android.util.Size? = null
        private var captureMode = CAPTURE_MODE_MINIMIZE_LATENCY
        private var flashMode = FLASH_MODE_OFF
        fun setCaptureMode(mode: Int) = apply { captureMode = mode }
        fun setTargetResolution(resolution: android.util.Size) = apply { this.resolution = resolution }
        fun setFlashMode(mode: Int) = apply { flashMode = mode }
        fun build() = ImageCapture(captureMode, flashMode).also { it.targetResolution = resolution }
    }

    companion object {
        const val CAPTURE_MODE_MAXIMIZE_QUALITY = 0
        const val CAPTURE_MODE_MINIMIZE_LATENCY = 1
        const val FLASH_MODE_AUTO = 0
        const val FLASH_MODE_ON = 1
        const val FLASH_MODE_OFF = 2
    }
}

class Preview private constructor(val sessionCaptureCallback: CameraCaptureSession.CaptureCallback?) : UseCase() {
    fun interface SurfaceProvider {
        fun onSurfaceRequested(preview: Preview)
    }

    var surfaceProvider: SurfaceProvider? = null
        private set

    fun setSurfaceProvider(provider: SurfaceProvider?) {
        surfaceProvider = provider
        provider?.onSurfaceRequested(this)
    }

    class Builder {
        private var resolution: android.util.Size? = null
        internal var captureCallback: CameraCaptureSession.CaptureCallback? = null
        fun setTargetResolution(resolution: android.util.Size) = apply { this.resolution = resolution }
        fun build() = Preview(captureCallback).also { it.targetResolution = resolution }
    }
}
