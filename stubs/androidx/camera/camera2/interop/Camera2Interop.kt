// Stand-in for androidx.camera:camera-camera2's Camera2Interop (an AAR): attaches a capture
// callback to a Preview builder.
package androidx.camera.camera2.interop

import android.hardware.camera2.CameraCaptureSession
import androidx.camera.core.Preview

object Camera2Interop {
    class Extender<T>(private val builder: T) {
        fun setSessionCaptureCallback(callback: CameraCaptureSession.CaptureCallback): Extender<T> {
            (builder as? Preview.Builder)?.captureCallback = callback
            return this
        }
    }
}
