package ixrerex.nfc

import android.view.View

/**
 * Puts an animated view back in place: no translation, no scale.
 */
internal object PreviewImageHelper {
    fun reset(view: View) {
        view.translationX = 0f
        view.translationY = 0f
        view.scaleX = 1f
        view.scaleY = 1f
    }
}
