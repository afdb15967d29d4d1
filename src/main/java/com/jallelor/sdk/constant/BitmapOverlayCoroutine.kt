/*
 * Shows the given bitmap in the holder's overlay view, or hides that view when there is no bitmap.
 */
package com.jallelor.sdk.constant

import android.graphics.Bitmap
import android.view.View
import kotlinx.coroutines.CoroutineScope

internal class BitmapOverlayCoroutine(
    private val bitmap: Bitmap?,
    private val overlay: StateHolder
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        if (bitmap != null) {
            val overlayView = overlay.overlayView
            overlayView.visibility = View.VISIBLE
            overlayView.setImageBitmap(bitmap)
        } else {
            // INVISIBLE rather than GONE keeps the view's layout space.
            overlay.overlayView.visibility = View.INVISIBLE
        }
    }
}
