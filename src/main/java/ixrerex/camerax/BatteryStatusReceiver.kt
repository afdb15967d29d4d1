package ixrerex.camerax

import com.ixrerex.camerax.CameraXManager

/**
 * The camera set-up step that setup and reinitCamera queue on the manager's executor: it starts
 * the camera.
 */
internal class BatteryStatusReceiver(private val manager: CameraXManager) : Runnable {
    override fun run() {
        manager.initCamera()
    }
}
