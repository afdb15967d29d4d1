/*
 * Resets the preview views and notifies the host once a preview animation finishes normally. A
 * cancel clears host.animating first. Because Android calls onAnimationEnd after
 * onAnimationCancel, the flag check makes a cancelled run skip both the reset and onPreviewReady.
 */
package ixrerex.nfc

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

internal class PreviewAnimatorListener(private val host: GpsListenerDelegate) :
    AnimatorListenerAdapter() {
    override fun onAnimationCancel(animation: Animator) {
        super.onAnimationCancel(animation)
        host.animating = false
    }

    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        if (host.animating) {
            if (host.bottomImage != null) {
                PreviewImageHelper.reset(host.bottomImage!!)
            }

            if (host.topImage != null) {
                PreviewImageHelper.reset(host.topImage!!)
            }

            if (host.zoomView != null) {
                PreviewImageHelper.reset(host.zoomView!!)
            }

            if (host.centerView != null) {
                PreviewImageHelper.reset(host.centerView!!)
            }
            // This is reached only after every view the host holds has been reset.
            host.onPreviewReady()
        }
    }
}
