/*
 * Callback that applies one alpha to both of the view's paints, then requests a redraw so the
 * change shows.
 */
package com.jallelor.sdk.abstract_

import kotlin.jvm.internal.Lambda

internal class AlphaUpdater(private val view: OverlayView) : Lambda<Unit>(1), Function1<Int, Unit> {
    override fun invoke(alpha: Int) {
        view.firstPaint.setAlpha(alpha)
        view.secondPaint.setAlpha(alpha)
        view.invalidate()
    }
}
