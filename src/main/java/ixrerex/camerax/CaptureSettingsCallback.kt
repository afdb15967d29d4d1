/*
 * Copies the ISO sensitivity and exposure time of each completed capture into the manager, where
 * FrameAnalyzer reads them into frame metadata; a key missing from a result leaves the previous
 * value in place.
 */
package ixrerex.camerax

import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CaptureRequest
import android.hardware.camera2.TotalCaptureResult
import com.ixrerex.camerax.CameraXManager
import com.ixrerex.commons.log.Log

internal class CaptureSettingsCallback(private val manager: CameraXManager) : CameraCaptureSession.CaptureCallback() {

    override fun onCaptureCompleted(session: CameraCaptureSession, request: CaptureRequest, result: TotalCaptureResult) {
        super.onCaptureCompleted(session, request, result)
        result.get(TotalCaptureResult.SENSOR_SENSITIVITY)?.let {
            manager.iso = it
        }
        result.get(TotalCaptureResult.SENSOR_EXPOSURE_TIME)?.let {
            manager.shutterSpeedInNs = it
        }
        Log.v("CameraXManager", "Camera settings: ISO:" + manager.iso + " Shutter speed:" + manager.shutterSpeedInNs)
    }
}
