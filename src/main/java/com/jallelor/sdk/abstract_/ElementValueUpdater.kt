/*
 * Callback that stores a float's scaled form on the view and the raw value in a shared float
 * reference, then requests a redraw.
 */
package com.jallelor.sdk.abstract_

import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

internal class ElementValueUpdater(private val view: OverlayView, private val elementRef: Ref.FloatRef) : Lambda<Unit>(1), Function1<Float, Unit> {
    override fun invoke(value: Float) {
        view.scaledValue = view.valueScaler.scale(value)
        // Remember the raw value for the caller that owns the reference
        elementRef.element = value
        // The redraw is requested only after both values are set, so the next draw sees them.
        view.invalidate()
    }
}
