package ixrerex.nfc

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View

/**
 * The "hold the document to the phone" guide: the zoom view moves from the start point to the
 * middle of the container and grows, the centre view follows it, and when the preview animation
 * ends the views are reset and onPreviewReady runs.
 */
class GpsListenerDelegate(
    val containerWidth: Int,
    val startX: Float,
    val startY: Float,
    var zoomView: View?,
    var centerView: View?,
    var topImage: View?,
    var bottomImage: View?,
    private val previewReady: () -> Unit
) {
    var animating = false

    fun play(): AnimatorSet {
        animating = true
        val zoom = ObjectAnimator.ofFloat(zoomView, View.ALPHA, 0f, 1f).apply {
            addListener(ZoomStartAnimatorListener(this@GpsListenerDelegate))
        }
        val center = ObjectAnimator.ofFloat(centerView, View.ALPHA, 0f, 1f).apply {
            addListener(CenterViewAnimatorListener(this@GpsListenerDelegate))
        }
        val preview = ObjectAnimator.ofFloat(topImage, View.ALPHA, 1f, 1f).apply {
            addListener(PreviewAnimatorListener(this@GpsListenerDelegate))
        }
        return AnimatorSet().apply {
            playSequentially(zoom, center, preview)
            start()
        }
    }

    fun onPreviewReady() {
        animating = false
        previewReady()
    }
}
