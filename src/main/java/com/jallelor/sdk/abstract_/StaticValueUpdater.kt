/*
 * Callback that stores a float's scaled form on the view and requests a redraw, keeping no copy of
 * the raw value.
 */
package com.jallelor.sdk.abstract_

import kotlin.jvm.internal.Lambda

internal class StaticValueUpdater(private val view: OverlayView) : Lambda<Unit>(1), Function1<Float, Unit> {
    override fun invoke(value: Float) {
        view.scaledValue = view.valueScaler.scale(value)
        view.invalidate()
    }
}
