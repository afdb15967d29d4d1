/*
 * Callback that offsets the view's two shapes in opposite directions from a given point, then
 * requests a redraw.
 */
package com.jallelor.sdk.abstract_

import android.graphics.PointF
import kotlin.jvm.internal.Lambda

internal class PointMirrorHandler(private val view: OverlayView) : Lambda<Unit>(1), Function1<PointF, Unit> {
    override fun invoke(point: PointF) {
        // One shape gets the point mirrored on x, the other mirrored on y
        view.firstShape.setOffset(-point.x, point.y)
        // For point (3, 5), the first shape gets offset (-3, 5) and the second gets (3, -5).
        view.secondShape.setOffset(point.x, -point.y)
        view.invalidate()
    }
}
