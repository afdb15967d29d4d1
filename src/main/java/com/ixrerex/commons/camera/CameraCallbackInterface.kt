package com.ixrerex.commons.camera

interface CameraCallbackInterface {
    fun onCameraAvailable(flashSupported: Boolean)
    fun onPreviewAvailable(previewProperties: PreviewProperties)
    fun onPreviewFrame(frame: Frame)
    fun onCameraFallback()
}
