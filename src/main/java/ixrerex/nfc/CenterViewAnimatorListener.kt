/*
 * On animation start, moves centerView so its center sits on the current visual center of
 * zoomView, computed as translation plus half size; nothing moves unless the host has both views.
 */
package ixrerex.nfc

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

class CenterViewAnimatorListener(private val host: GpsListenerDelegate) :
    AnimatorListenerAdapter() {
    override fun onAnimationStart(animation: Animator) {
        val newZoomX = host.zoomView?.run {
            translationX + width / 2f
        }

        val newZoomY = host.zoomView?.run {
            translationY + height / 2f
        }

        // Example: a zoomView with translationX 100 and width 200 has its center at 200, so a
        // centerView 40 wide gets translationX 180.
        if (newZoomX != null && newZoomY != null && host.centerView != null) {
            host.centerView!!.translationX =
                newZoomX - host.centerView!!.width / 2f
            host.centerView!!.translationY =
                newZoomY - host.centerView!!.height / 2f
        }
        super.onAnimationStart(animation)
    }
}
