package com.ixrerex.commons.camera

import android.content.Context
import com.ixrerex.commons.utils.DeviceRotationManager
import com.ixrerex.core.views.CameraScanView
import com.ixrerex.sdk.enums.IxrerexCameraFacing
import java.util.concurrent.ExecutorService

/**
 * A camera implementation the scan view drives: setup, then preview, frames to the callback,
 * torch, lens and focus.
 */
interface CameraManagerInterface {
    var rotationManager: DeviceRotationManager
    var requestedSize: Size?
    var previewSize: Size
    var previewProperties: PreviewProperties
    var frameMetadata: Frame.Metadata
    var cameraCallback: CameraCallbackInterface?
    var isPausePreview: Boolean
    var isFrontFacing: Boolean
    var manualFocusEnabled: Boolean
    var isFlashOn: Boolean
    var focusing: Boolean
    var enableFlashOnStart: Boolean
    var executorService: ExecutorService
    val hasMultipleCameras: Boolean
    val isFlashSupported: Boolean

    fun setup(context: Context, scanView: CameraScanView, cameraCallback: CameraCallbackInterface)
    fun startPreview()
    fun stopPreview(pause: Boolean)
    fun changeCamera()
    fun destroy()
    fun fillImageData(imageData: ImageData)
    fun reinitCamera()
    fun requestFocus(x: Int, y: Int)
    fun setCameraFacing(facing: IxrerexCameraFacing)
    fun setCameraFacing(frontFacing: Boolean)
    fun setFlash(turnFlashOn: Boolean)
}
