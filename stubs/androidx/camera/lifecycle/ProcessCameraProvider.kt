// Stand-in for androidx.camera:camera-lifecycle's ProcessCameraProvider (an AAR): binds use
// cases to a lifecycle on the lens of stubdevices.ixrerex.CameraDevice that the selector asks
// for; the camera streams while the lifecycle is at least STARTED.
package androidx.camera.lifecycle

import android.content.Context
import androidx.camera.core.Camera
import androidx.camera.core.CameraInfo
import androidx.camera.core.CameraSelector
import androidx.camera.core.CameraXConfig
import androidx.camera.core.UseCase
import androidx.lifecycle.LifecycleOwner
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture
import stubdevices.ixrerex.CameraDevice

class ProcessCameraProvider private constructor() {

    val availableCameraInfos: List<CameraInfo>
        get() = CameraDevice.lenses.map { CameraDevice.infoOf(it) }

    fun hasCamera(cameraSelector: CameraSelector): Boolean =
        CameraDevice.lenses.any { it.facing == cameraSelector.lensFacing }

    fun bindToLifecycle(owner: LifecycleOwner, cameraSelector: CameraSelector, vararg useCases: UseCase): Camera {
        val lens = CameraDevice.lenses.firstOrNull { it.facing == cameraSelector.lensFacing }
            ?: throw IllegalArgumentException("No available camera can be found")
        return CameraDevice.bind(owner, lens, useCases.toList())
    }

    fun unbindAll() {
        CameraDevice.unbind()
    }

    companion object {
        private val instance = ProcessCameraProvider()
        private var configuration: CameraXConfig? = null

        @JvmStatic
        fun getInstance(context: Context): ListenableFuture<ProcessCameraProvider> = Futures.immediateFuture(instance)

        @JvmStatic
        fun configureInstance(cameraXConfig: CameraXConfig) {
            check(configuration == null) { "CameraX has already been configured." }
            configuration = cameraXConfig
        }
    }
}
