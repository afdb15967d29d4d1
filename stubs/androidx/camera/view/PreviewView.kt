// Stand-in for androidx.camera:camera-view's PreviewView (an AAR): a view that a Preview draws
// into; its bitmap is the last frame the camera device showed.
package androidx.camera.view

import android.content.Context
import android.graphics.Bitmap
import android.view.View
import androidx.camera.core.Preview

class PreviewView(context: Context) : View(context) {
    var bitmap: Bitmap? = null
        internal set

    private var preview: Preview? = null

    val surfaceProvider: Preview.SurfaceProvider = Preview.SurfaceProvider { preview = it }
}
