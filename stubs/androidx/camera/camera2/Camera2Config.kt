// Stand-in for androidx.camera:camera-camera2's Camera2Config (an AAR).
package androidx.camera.camera2

import androidx.camera.core.CameraXConfig

object Camera2Config {
    @JvmStatic
    fun defaultConfig(): CameraXConfig = CameraXConfig.default()
}
