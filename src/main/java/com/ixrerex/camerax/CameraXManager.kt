/*
 * Drives the device camera through CameraX for a scan view. setup inserts a PreviewView and a
 * snapshot ImageView into the scan view. initCamera loads the process camera provider, picks a
 * lens and binds preview, capture and analysis use cases to an internal lifecycle owner. Analysis
 * frames reach the camera callback through FrameAnalyzer on a single-thread executor, and
 * initPreview derives sizes and orientation for onPreviewAvailable. The camera runs only while
 * that lifecycle is at least started, so startPreview moves it to RESUMED, stopPreview to CREATED
 * and destroy to DESTROYED. Calls must go setup, then initCamera, then the rest.
 */
package com.ixrerex.camerax

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.ImageFormat
import android.graphics.drawable.BitmapDrawable
import android.view.MotionEvent
import android.view.Surface
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.annotation.Keep
import androidx.camera.camera2.Camera2Config
import androidx.camera.camera2.interop.Camera2Interop
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.CameraState
import androidx.camera.core.CameraXConfig
import androidx.camera.core.FocusMeteringAction
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageCapture
import androidx.camera.core.Preview
import androidx.camera.core.SurfaceOrientedMeteringPointFactory
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer

import com.ixrerex.analytics.Analytics
import com.ixrerex.analytics.MetaInfo
import com.ixrerex.analytics.MobileEvents
import com.ixrerex.commons.camera.CameraCallbackInterface
import com.ixrerex.commons.camera.CameraManagerInterface
import com.ixrerex.commons.camera.Frame
import com.ixrerex.commons.camera.ImageData
import com.ixrerex.commons.camera.PreviewProperties
import com.ixrerex.commons.camera.Size
import com.ixrerex.commons.log.Log
import com.ixrerex.commons.utils.DeviceRotationManager
import com.ixrerex.core.plugins.Plugin
import com.ixrerex.core.util.deviceUtil
import com.ixrerex.core.views.CameraScanView
import com.ixrerex.sdk.enums.IxrerexCameraFacing

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

import ixrerex.camerax.BatteryStatusReceiver
import ixrerex.camerax.CaptureSettingsCallback
import ixrerex.camerax.FrameAnalyzer
import ixrerex.camerax.LifecycleHandler

/**
 * Holds one camera session at a time: camera, provider and the use cases are replaced on every
 * bind and cleared by destroy, so other methods reach them through null checks and, for camera,
 * cameraAccessLock.
 */
@Keep
class CameraXManager : CameraManagerInterface, View.OnClickListener, View.OnTouchListener, Plugin {

    companion object {
        private const val TAG = "CameraXManager"
        /**
         * Used by targetResolution whenever requestedSize is null; it is given in landscape and
         * swapped to 1080x1920 on a portrait screen.
         */
        private val DEFAULT_CAMERA_RESOLUTION = Size(1920, 1080)
    }

    /* framework */
    override var rotationManager = DeviceRotationManager()

    /**
     * When set, replaces DEFAULT_CAMERA_RESOLUTION as the target of all three use cases at the
     * next bind; destroy resets it to null.
     */
    override var requestedSize: Size? = null
    /**
     * Mutated in place from the analysis use case's chosen resolution in
     * updatePreviewPropertySizes, so it stays 0x0 until a camera has been bound.
     */
    override var previewSize: Size = Size(0, 0)
    /**
     * Refilled by initPreview after every bind and handed to onPreviewAvailable; fillImageData
     * reads its preview size.
     */
    override var previewProperties: PreviewProperties = PreviewProperties()
    override var frameMetadata: Frame.Metadata = Frame.Metadata()

    /**
     * Set by setup and cleared by destroy; initCamera does nothing while it is null.
     */
    private var context: Context? = null

    private var previewView: PreviewView? = null
    override var cameraCallback: CameraCallbackInterface? = null

    /* state */
    /**
     * tells if the camera preview is paused
     */
    override var isPausePreview: Boolean = false
    /**
     * The requested lens; setCameraFacing keeps true only when a front camera exists or the
     * provider is not loaded yet.
     */
    override var isFrontFacing: Boolean = false
    /**
     * With manual focus enabled, requestFocus only raises focusing instead of metering; while
     * focusing is true every later focus request is skipped.
     */
    override var manualFocusEnabled: Boolean = false
    /**
     * Written on the executor once a torch request finishes, so it can lag behind a setFlash call.
     */
    override var isFlashOn: Boolean = false
    override var focusing: Boolean = false

    /* impl specific */
    @JvmField
    var iso: Int = 0

    // in nanoseconds
    @JvmField
    var shutterSpeedInNs: Long = 0
    /**
     * Read at bind time for the capture flash mode, and by initCamera to switch the torch on when
     * the lens has a flash unit.
     */
    override var enableFlashOnStart = false

    /* components of camera x */
    private var preview: Preview? = null
    private var imageCapture: ImageCapture? = null
    private var imageAnalysis: ImageAnalysis? = null
    private var camera: Camera? = null
    private var cameraProvider: ProcessCameraProvider? = null

    /**
     * One thread runs frame analysis, torch waits and BatteryStatusReceiver tasks in submission
     * order, so a slow frame delays the others.
     */
    override var executorService: ExecutorService = Executors.newSingleThreadExecutor()

    override val version: String = "4.9.1 (4)"

    /**
     * Guards reads of camera in initCamera, initPreview, isFlashSupported, requestFocus, setFlash
     * and startPreview.
     */
    @JvmField
    val cameraAccessLock = Any()

    /**
     * Layered above the PreviewView by setup; shows a still frame while the lens is switched.
     */
    private var lastPreviewImageView: ImageView? = null
    private var lastPreviewImage: Bitmap? = null

    /**
     * Lifecycle owner for bindToLifecycle and the state observer; its posted state decides whether
     * CameraX streams.
     */
    private var lifecycleHandler = LifecycleHandler()

    /**
     * shows the last preview image of the camera while the camera is being switched.
     */
    private fun applyPreviewImage() {
        // Recycles the previous snapshot before taking a new one, so at most one bitmap is held;
        // if the preview has no frame yet the bitmap is null and the background ends up empty.
        lastPreviewImage?.recycle()
        lastPreviewImage = previewView?.bitmap
        lastPreviewImageView?.let {
            it.background = BitmapDrawable(it.context?.resources, lastPreviewImage)
            it.visibility = View.VISIBLE
            it.invalidate()
        }
    }


    /**
     * Watches the state of the currently bound camera only; bindUseCases moves it to each new
     * camera.
     */
    private val stateObserver = Observer<CameraState> {
        val state = it.type
        // A freshly opened camera means the switch is done, so the snapshot is hidden after
        // cleanPreviewImage's delay.
        if (state == CameraState.Type.OPEN) {
            cleanPreviewImage()
        }
        val error = it.error
        // Any reported error, even alongside OPEN, is recorded as an analytics event and asks the
        // callback to fall back to another camera implementation.
        error?.run {
            val metaInfo = MetaInfo()
            metaInfo.put("additionalData", "${it.type}|$error")
            Analytics.add(MobileEvents.misc("cameraXError", metaInfo))
            cameraCallback?.onCameraFallback()
        }
    }

    /**
     * uses CameraX to access
     * back or front camera depending on [isFrontFacing].
     */
    fun initCamera() {
        // The lock covers only configuration and listener registration; the listener body runs
        // later on the main thread without holding it.
        synchronized(cameraAccessLock) {
            context?.let {
                setCameraXConfiguration(it)
                val providerFuture = ProcessCameraProvider.getInstance(it)
                // A failure to obtain the provider is logged and abandons initialisation, leaving
                // cameraProvider and camera untouched.
                providerFuture.addListener({
                    val provider = try {
                        providerFuture.get()
                    } catch (e: Exception) {
                        Log.d(TAG, e)
                        return@addListener
                    }

                    if (provider != null) {
                        this.cameraProvider = provider
                        // A front request falls back to the back lens when no front camera exists;
                        // a back request with no back lens uses the front one; with neither, an
                        // exception is thrown on the main thread.
                        val lensFacing = when {
                            isFrontFacing && hasCamera(CameraSelector.DEFAULT_FRONT_CAMERA) ->
                                CameraSelector.LENS_FACING_FRONT

                            hasCamera(CameraSelector.DEFAULT_BACK_CAMERA) ->
                                CameraSelector.LENS_FACING_BACK

                            hasCamera(CameraSelector.DEFAULT_FRONT_CAMERA) ->
                                CameraSelector.LENS_FACING_FRONT

                            else ->
                                throw IllegalStateException("Back and front camera are unavailable")
                        }

                        // Binding must come first: initPreview reads camera and the analysis
                        // resolution, both set by bindUseCases.
                        bindUseCases(lensFacing)
                        initPreview(lensFacing)
                        // A paused manager stays at CREATED after binding, so nothing streams
                        // until startPreview.
                        if (!isPausePreview) {
                            startPreview()
                        }
                        if (isFlashSupported && enableFlashOnStart) {
                            setFlash(true)
                        }
                    }
                }, ContextCompat.getMainExecutor(it))
            }
        }
    }

    /**
     * Does nothing when binding failed and camera is null; otherwise recomputes sizes and
     * orientation and notifies the callback.
     */
    private fun initPreview(lensFacing: Int) {
        synchronized(cameraAccessLock) {
            camera?.run {
                val sensorOrientation = cameraInfo.sensorRotationDegrees

                val isPortrait = rotationManager.isScreenPortrait

                updatePreviewPropertySizes(isPortrait)

                // Example: back lens with sensor at 90 degrees and display ROTATION_90 gives (90 -
                // 90 + 360) % 360 = 0.
                val orientation = calculateCameraRotation(
                        lensFacing,
                        sensorOrientation,
                        rotationManager.displayRotation
                )

                //This is so ugly! Someone tell me there is a better way to do this...
                frameMetadata.orientation = orientation
                frameMetadata.imageFormat = ImageFormat.NV21
                frameMetadata.isPortrait = isPortrait

                previewProperties.isFrontFacing = isFrontFacing
                previewProperties.sensorRotation = sensorOrientation

                cameraCallback?.onPreviewAvailable(previewProperties)
            }
        }
    }

    /**
     * calculate camera rotation based on display rotation
     * and real camera rotation
     */
    private fun calculateCameraRotation(
            facing: Int,
            sensorOrientation: Int,
            uiRotation: Int
    ): Int {
        // Maps the Surface rotation constants to degrees; unknown values count as 0.
        val orientation = when (uiRotation) {
            Surface.ROTATION_0 -> 0
            Surface.ROTATION_90 -> 90
            Surface.ROTATION_180 -> 180
            Surface.ROTATION_270 -> 270
            else -> 0
        }

        var result: Int
        // The front lens is mirrored, so the sum is negated. Example: sensor 270, display
        // ROTATION_0 gives 270, then (360 - 270) % 360 = 90.
        if (facing == CameraSelector.LENS_FACING_FRONT) {
            result = (sensorOrientation + orientation) % 360
            result = (360 - result) % 360
        } else {
            // Adding 360 keeps the result non-negative. Example: sensor 90, ROTATION_270 gives (90
            // - 270 + 360) % 360 = 180.
            result = (sensorOrientation - orientation + 360) % 360
        }

        return result
    }

    /**
     * Debug builds log CameraX at DEBUG, others only at ERROR. configureInstance is accepted once
     * per process; later calls throw, which is logged and ignored, so the first configuration
     * stays.
     */
    private fun setCameraXConfiguration(it: Context) {
        val loggingLevel = if (deviceUtil.isDebug(it))
            android.util.Log.DEBUG
        else
            android.util.Log.ERROR
        try {
            ProcessCameraProvider.configureInstance(
                    CameraXConfig.Builder.fromConfig(
                            Camera2Config.defaultConfig()
                    ).setMinimumLoggingLevel(
                            loggingLevel
                    ).build()
            )
        } catch (e: Exception) {
            Log.printStackTrace(e)
        }
    }

    private fun cleanPreviewImage() {
        // Waits 200 ms so the new camera has time to draw before the snapshot disappears.
        lastPreviewImageView?.postDelayed({
            lastPreviewImageView?.let {
                it.visibility = View.GONE
                it.background = null
            }

            // The background was cleared first, so the view no longer draws the bitmap being
            // recycled.
            lastPreviewImage?.recycle()

            lastPreviewImage = null
        }, 200)
    }

    private fun getAndroidImageFormat(): Int {
        return ImageAnalysis.OUTPUT_IMAGE_FORMAT_YUV_420_888
    }

    private fun focus(x: Int, y: Int) {
        // Skipped when no PreviewView exists. The factory maps view pixels to normalised metering
        // coordinates using the view's current size.
        previewView?.let { view ->
            val factory = SurfaceOrientedMeteringPointFactory(
                    view.width.toFloat(),
                    view.height.toFloat()
            )
            val point = factory.createPoint(
                    x.toFloat(),
                    y.toFloat()
            )
            camera?.cameraControl?.let {
                // Autofocus only, without exposure or white balance; disableAutoCancel keeps the
                // focus point until another action replaces it.
                val action = FocusMeteringAction.Builder(point, FocusMeteringAction.FLAG_AF)
                        .disableAutoCancel()
                        .build()
                it.startFocusAndMetering(action)
            }
        }
    }

    /**
     * Keep-only-latest drops frames that arrive while FrameAnalyzer is still busy, so analysis
     * never queues behind the camera.
     */
    private fun getImageAnalysisUseCase(): ImageAnalysis {
        // Creating use case
        return ImageAnalysis.Builder()
                .setTargetResolution(targetResolution)
                .setOutputImageFormat(getAndroidImageFormat())
                .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
                .build()
    }

    private fun getImageCaptureUseCase(): ImageCapture {
        // Favours shutter latency over quality; the flash mode is fixed at bind time from
        // enableFlashOnStart.
        return ImageCapture.Builder()
                .setCaptureMode(ImageCapture.CAPTURE_MODE_MINIMIZE_LATENCY)
                .setTargetResolution(targetResolution)
                .setFlashMode(if (!enableFlashOnStart) ImageCapture.FLASH_MODE_OFF else ImageCapture.FLASH_MODE_ON)
                .build()
    }

    /**
     * Example: no requested size on a portrait screen gives 1080x1920; on landscape it stays
     * 1920x1080.
     */
    private val targetResolution: android.util.Size
        get() {
            val size = requestedSize ?: DEFAULT_CAMERA_RESOLUTION
            var width = size.width
            var height = size.height
            if (rotationManager.isScreenPortrait) {
                // Kotlin swap idiom: width takes height while also stores the old width into
                // height.
                width = height.also { height = width }
            }

            return android.util.Size(width, height);
        }

    /**
     * Camera2Interop needs an opt-in, which the annotation suppresses; the callback receives every
     * capture result of the preview session.
     */
    @SuppressLint("UnsafeOptInUsageError")
    private fun getPreviewUseCase(): Preview {
        val previewBuilder = Preview.Builder()
        val estimator = CaptureSettingsCallback(this)
        val extender = Camera2Interop.Extender(previewBuilder)
        extender.setSessionCaptureCallback(estimator)
        return previewBuilder.setTargetResolution(targetResolution).build()
    }

    /**
     * Returns without changes when the provider is not loaded yet.
     */
    private fun bindUseCases(lensFacing: Int) {
        // make sure old use cases are unbound
        val args = (cameraProvider ?: return)
        // Analysis is detached and all use cases are unbound before new ones are built, because
        // CameraX binds a use case instance to one camera at a time.
        unbindUseCases()

        // create cameraSelector
        val cameraSelector = CameraSelector.Builder()
                .requireLensFacing(lensFacing)
                .build()

        preview = getPreviewUseCase()
        previewView?.also {
            preview?.setSurfaceProvider(it.surfaceProvider)
        }
        imageCapture = getImageCaptureUseCase()
        imageAnalysis = getImageAnalysisUseCase()

        // add analyze callback for imageAnalysis
        val cameraCallback = cameraCallback
        // Without a callback no analyzer is set, so frames are produced but never consumed.
        if (cameraCallback != null) {
            imageAnalysis?.setAnalyzer(
                    executorService,
                    FrameAnalyzer(
                            this,
                            cameraCallback
                    )
            )
        }

        try {
            // The non-null assertions hold because all three use cases were created just above.
            val result = args.bindToLifecycle(
                    lifecycleHandler,
                    cameraSelector,
                    preview!!,
                    imageCapture!!,
                    imageAnalysis!!
            )

            // The observer is removed from the old camera first, so state events from a released
            // camera cannot trigger a fallback.
            camera?.cameraInfo?.cameraState?.removeObserver(stateObserver)

            result.cameraInfo.cameraState.observe(
                    lifecycleHandler,
                    stateObserver
            )

            camera = result

            // Posted to the view's thread so the callback runs after the current layout pass.
            previewView?.post {
                this@CameraXManager.cameraCallback?.onCameraAvailable(isFlashSupported)
            }
        } catch (e: Exception) {
            Log.e(TAG, "Use case binding failed " + e)
        }
    }

    /**
     * Orients the analysis resolution to the screen. Example: 1920x1080 becomes 1080x1920 in
     * portrait; a square size or a landscape screen keeps it as is.
     */
    private fun getPreviewSize(isPortrait: Boolean, ratioPreview: Float): Size {
        var retVal: Size = Size(previewSize.width, previewSize.height)
        if (ratioPreview == 1.0f) {
            // square
            retVal = Size(previewSize.width, previewSize.height)
        } else if (isPortrait) {
            retVal = Size(previewSize.height, previewSize.width)
        } else {
            retVal = Size(previewSize.width, previewSize.height)
        }

        return retVal
    }

    private fun getScaledSize(
            isPortrait: Boolean,
            ratioPreview: Float, surfaceWidth: Int,
            surfaceHeight: Int
    ): Size {
        // Always at least 1, the long side over the short side. A zero-height surface makes it
        // infinite.
        var surfaceRatio =
            if(surfaceWidth > surfaceHeight)  surfaceWidth.toFloat() / surfaceHeight.toFloat()
            else surfaceHeight.toFloat() / surfaceWidth.toFloat()
        var retWidth = surfaceWidth
        var retHeight = surfaceHeight
        // Square preview: both sides take the longer surface side, so the square covers the
        // surface.
        if (ratioPreview == 1.0f) {
            // square
            retWidth = if (retWidth > retHeight) retWidth else retHeight
            retHeight = retWidth
        } else if (isPortrait) {
            // Portrait keeps one surface side and stretches the other to the preview ratio.
            // Example: preview 1920x1080 (ratio about 1.78) on a 1080x2160 surface (ratio 2.0)
            // gives width 2160 / 1.78 = 1215, so 1215x2160.
            if (ratioPreview >= surfaceRatio) {
                retHeight = (ratioPreview * retWidth).toInt()
            } else {
                retWidth = (retHeight / ratioPreview).toInt()
            }
        } else {
            // Example: the same preview on a 2160x1080 landscape surface gives height 2160 / 1.78
            // = 1215, so 2160x1215.
            if (ratioPreview <= surfaceRatio) {
                retHeight = (retWidth / ratioPreview).toInt()
            } else {
                retWidth = (ratioPreview * retHeight).toInt()
            }
        }
        return Size(retWidth, retHeight)
    }

    private fun getSurfaceSize(previewView: PreviewView): Size {
        return Size(previewView.width, previewView.height)
    }

    /**
     * Needs a previewView; when analysis is not bound yet, previewSize keeps its earlier value.
     */
    private fun updatePreviewPropertySizes(isPortrait: Boolean) {
        val previewView = previewView
        previewView?.also {
            imageAnalysis?.resolutionInfo?.resolution?.run {
                previewSize.width = width
                previewSize.height = height
            }

            val surfaceWidth = it.width
            val surfaceHeight = it.height
            // Example: 1920x1080 gives about 1.78. While previewSize is still 0x0 this is NaN,
            // every comparison in getScaledSize fails and the divided side becomes 0.
            val ratioPreview = 1f * this.previewSize.width / this.previewSize.height

            previewProperties.surface = getSurfaceSize(previewView!!)
            previewProperties.preview = getPreviewSize(isPortrait, ratioPreview)
            previewProperties.scaledPreview =
                getScaledSize(isPortrait, ratioPreview, surfaceWidth, surfaceHeight)
        }
    }

    /**
     * Toggles the lens through setCameraFacing, with the same rebind conditions.
     */
    override fun changeCamera() {
        this.setCameraFacing(!isFrontFacing)
    }

    override fun destroy() {
        // DESTROYED is posted before unbinding, so CameraX has already stopped the session when
        // the use cases are released.
        lifecycleHandler.postState(Lifecycle.State.DESTROYED)
        unbindUseCases()
        cleanPreviewImage()
        isPausePreview = false
        requestedSize = null
        context = null
        previewView?.run {
            this.setOnClickListener(null)
            this.setOnTouchListener(null)
        }
        previewView = null

        camera?.cameraInfo?.cameraState?.removeObserver(stateObserver)
        camera = null
        cameraProvider = null

        // A new handler lets a later setup start again from CREATED instead of a destroyed
        // lifecycle.
        lifecycleHandler = LifecycleHandler()
    }

    /**
     * Returns default while the provider is not loaded, so callers decide how to treat the unknown
     * case.
     */
    private fun hasCamera(cameraSelector: CameraSelector, default: Boolean = false): Boolean {
        return cameraProvider?.hasCamera(cameraSelector) ?: default
    }

    /**
     * The image size is the screen-oriented analysis resolution from the last initPreview.
     */
    override fun fillImageData(imageData: ImageData) {
        imageData.cameraPosition =
            if (isFrontFacing) ImageData.CameraPosition.FRONT else ImageData.CameraPosition.BACK
        imageData.orientationMode = rotationManager.screenOrientation

        imageData.imageSize.width = previewProperties.preview.width
        imageData.imageSize.height = previewProperties.preview.height
        imageData.flashMode = isFlashOn
    }

    /**
     * False until the provider is loaded, since the count falls back to 0.
     */
    override val hasMultipleCameras: Boolean
        get() = (cameraProvider?.availableCameraInfos?.size ?: 0) > 1

    /**
     * False before a camera is bound.
     */
    override val isFlashSupported: Boolean
        get() {
            synchronized(cameraAccessLock) {
                return camera?.cameraInfo?.hasFlashUnit() ?: false
            }
        }

    private var lastTouchX: Int? = null
    private var lastTouchY: Int? = null

    /**
     * Passes the last touch-down point as the focus coordinates, or the view's centre when no
     * touch was seen.
     */
    override fun onClick(v: View) {
        requestFocus(
                lastTouchX ?: (previewView?.width ?: 0) / 2,
                lastTouchY ?: (previewView?.height ?: 0) / 2
        )
    }

    /**
     * Returns false so the view's own touch handling, including the click listener, still runs
     * after focus is requested on ACTION_DOWN.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        if (isPausePreview) {
            return false
        }

        val x = event.x.toInt()
        val y = event.y.toInt()

        if (event.action == MotionEvent.ACTION_DOWN) {
            lastTouchX = x
            lastTouchY = y
            requestFocus(x, y)
        }

        return false
    }

    /**
     * Queues a BatteryStatusReceiver on the executor, the same step setup ends with.
     */
    override fun reinitCamera() {
        executorService.submit(BatteryStatusReceiver(this))
    }

    /**
     * Ignored while paused or before a camera is bound; any exception from focusing is logged, not
     * thrown.
     */
    override fun requestFocus(x: Int, y: Int) {
        if (isPausePreview) {
            return
        }

        Log.d(TAG, "Focus requested on $x $y!")
        synchronized(cameraAccessLock) {
            try {
                if (camera == null) {
                    return
                }

                if (!focusing) {
                    if (manualFocusEnabled) {
                        focusing = true
                    } else {
                        focus(x, y)
                    }
                }
            } catch (e: Exception) {
                Log.printStackTrace(e)
            }
        }
    }

    override fun setCameraFacing(facing: IxrerexCameraFacing) {
        setCameraFacing(facing == IxrerexCameraFacing.FRONT)
    }

    override fun setCameraFacing(frontFacing: Boolean) {
        // Passing true as the default keeps a front request while the provider is unknown;
        // initCamera resolves it later.
        isFrontFacing = if (frontFacing) hasCamera(CameraSelector.DEFAULT_FRONT_CAMERA, true) else false

        // The rebind happens only for a running, unpaused camera; otherwise only isFrontFacing
        // changes and the next initCamera applies it.
        if (!isPausePreview && camera != null) {
            if (lifecycleHandler.lifecycleRegistry.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                try {
                    // The snapshot is taken before unbinding, while the old camera still shows a
                    // frame.
                    applyPreviewImage()
                    // The torch is switched off because it belongs to the camera being released.
                    setFlash(false)

                    val lensFacing = if (isFrontFacing) {
                        CameraSelector.LENS_FACING_FRONT
                    } else {
                        CameraSelector.LENS_FACING_BACK
                    }
                    bindUseCases(lensFacing)
                    initPreview(lensFacing)
                } catch (e: Exception) {
                    Log.printStackTrace(e)
                }
            }
        }
    }

    /**
     * Clearing the analyzer first stops FrameAnalyzer from receiving frames while the provider
     * releases every bound use case.
     */
    private fun unbindUseCases() {
        imageAnalysis?.clearAnalyzer()
        imageAnalysis = null
        cameraProvider?.unbindAll()
    }

    /**
     * The torch is requested under the lock, but the wait runs on the executor so the lock is not
     * held while the camera responds.
     */
    override fun setFlash(turnFlashOn: Boolean) {
        Log.i(TAG, "Flash is tuned on is $turnFlashOn")
        synchronized(cameraAccessLock) {
            val camera = this.camera
            // Proceeds when the camera has a flash unit or no camera is bound; in the latter case
            // the future is null and isFlashOn ends false.
            if (camera?.cameraInfo?.hasFlashUnit() != false) {
                val future = camera?.cameraControl?.enableTorch(turnFlashOn)
                executorService.execute {
                    if(future != null) {
                        try {
                            future.get()
                        } catch (e: Exception) {
                            Log.d(TAG, e)
                        }
                    }
                    // Reads the camera current at execution time, which after a rebind can differ
                    // from the one the torch was requested on; the state value is compared with 1.
                    isFlashOn = this.camera?.cameraInfo?.torchState?.value == 1
                }
            } else {
                isFlashOn = false
            }
        }
    }

    /**
     * Must precede initCamera, which needs context and previewView.
     */
    override fun setup(context: Context, scanView: CameraScanView, cameraCallback: CameraCallbackInterface) {
        Log.d(TAG, "Setting up " + CameraXManager::class.simpleName)
        this.context = context

        // CREATED lets use cases bind without streaming until startPreview posts RESUMED.
        lifecycleHandler.postState(Lifecycle.State.CREATED)

        lastPreviewImageView = ImageView(context).apply {
            this.visibility = View.GONE
            this.layoutParams = RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT
            )
        }

        val previewView = PreviewView(context)
        previewView.layoutParams = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT
        )

        previewView.setOnClickListener(this)
        previewView.setOnTouchListener(this)

        this.previewView = previewView

        // Index 0 puts the preview at the bottom and the snapshot view directly above it, so the
        // snapshot covers the preview while visible.
        scanView.addView(previewView, 0)
        scanView.addView(lastPreviewImageView, 1)
        scanView.invalidate()

        this.cameraCallback = cameraCallback
        executorService.submit(BatteryStatusReceiver(this))
    }

    /**
     * Clears the pause flag and resumes the lifecycle; CameraX starts streaming on the bound use
     * cases.
     */
    override fun startPreview() {
        synchronized(cameraAccessLock) {
            Log.i(TAG, "Starting preview")
            isPausePreview = false
            lifecycleHandler.postState(Lifecycle.State.RESUMED)
        }
    }

    /**
     * Turns the torch off and drops the lifecycle to CREATED, which stops streaming but keeps the
     * use cases bound; only pause true makes touches and focus requests be ignored.
     */
    override fun stopPreview(pause: Boolean) {
        Log.i(TAG, "Stopping preview")
        setFlash(false)

        lifecycleHandler.postState(Lifecycle.State.CREATED)
        isPausePreview = pause
    }
}
