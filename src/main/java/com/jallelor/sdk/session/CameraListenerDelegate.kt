/*
 * Forwards camera callbacks into the camera part of the SessionController's state: sizes and
 * camera state are updated, lux curves are emitted, and brightness reads return the latest stored
 * lux curve.
 */
package com.jallelor.sdk.session

import android.util.Size
import com.jallelor.sdk.cameray.CameraState
import com.jallelor.sdk.listener.CameraListener
import com.jallelor.sdk.utils.LuxCurve

internal class CameraListenerDelegate(private val delegate: SessionController) : CameraListener {
    override fun onSupportedSizes(sizes: List<Size>) =
        delegate.state().camera().supportedSizes().update(sizes)

    override fun onCameraState(state: CameraState) =
        delegate.state().camera().cameraState().update(state)

    override suspend fun onLuxCurve(lux: LuxCurve) {
        delegate.state().camera().luxCurve().emit(lux)
    }

    /**
     * Brightness is the stored curve's level converted to Float.
     */
    override fun currentBrightness() =
        delegate.state().camera().luxCurve().value.level.toFloat()

    override fun currentLuxCurve() =
        delegate.state().camera().luxCurve().value
}
