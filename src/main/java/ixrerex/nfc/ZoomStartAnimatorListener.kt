/*
 * Before the zoom animation runs, places zoomView horizontally relative to the start point and the
 * container center, shifts it down by 15% of startY, and enlarges it to 110%.
 */
package ixrerex.nfc

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import kotlin.math.abs

class ZoomStartAnimatorListener(private val host: GpsListenerDelegate) :
    AnimatorListenerAdapter() {
    override fun onAnimationStart(animation: Animator) {
        if (host.zoomView != null) {
            // Example: startX 100, width 300 and containerWidth 1000 give 100 + 100 − 500 = −400.
            host.zoomView!!.translationX =
                (host.startX + abs(host.startX - host.zoomView!!.width) / 2f
                        - host.containerWidth / 2f)
        }

        host.zoomView?.apply {
            translationY = host.startY * 0.15f
        }

        host.zoomView?.apply {
            scaleX = 1.1f
        }

        host.zoomView?.apply {
            scaleY = 1.1f
        }

        super.onAnimationStart(animation)
    }
}
