/*
 * Turns each CameraX analysis image into a Frame: it stamps a copy of the manager's metadata with
 * the latest ISO and exposure, the image size, rotation and wall-clock time, flattens the image to
 * NV21 bytes, and passes the frame to the callback synchronously.
 */
package ixrerex.camerax

import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import com.ixrerex.camerax.CameraXManager
import com.ixrerex.camerax.getNv21Bytes
import com.ixrerex.commons.camera.CameraCallbackInterface
import com.ixrerex.commons.camera.Frame
import com.ixrerex.commons.log.Log

internal class FrameAnalyzer(private val manager: CameraXManager, private val callback: CameraCallbackInterface) : ImageAnalysis.Analyzer {
    override fun analyze(imageProxy: ImageProxy) {
        val metadata = manager.frameMetadata.copy().apply {
            val cameraXManager = this@FrameAnalyzer.manager
            iso = cameraXManager.iso
            shutterSpeed = cameraXManager.shutterSpeedInNs
            size.width = imageProxy.getWidth()
            size.height = imageProxy.getHeight()
            rotation = imageProxy.imageInfo.rotationDegrees
            timestamp = System.currentTimeMillis()
        }
        val measureTimeMillis = System.currentTimeMillis()
        val bytes = imageProxy.getNv21Bytes()
        Log.v("CameraXManager", "Flattening YUV bytes took " + (System.currentTimeMillis() - measureTimeMillis) + " ms")
        callback.onPreviewFrame(frame = Frame(bytes, metadata))
        // Closed only after the callback returns, since CameraX delivers no further analysis
        // images until the current one is closed.
        imageProxy.close()
    }
}
