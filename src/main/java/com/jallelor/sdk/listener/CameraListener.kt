package com.jallelor.sdk.listener

import android.util.Size
import com.jallelor.sdk.cameray.CameraState
import com.jallelor.sdk.utils.LuxCurve

/** Receives what the camera reports. */
interface CameraListener {
    fun onSupportedSizes(sizes: List<Size>)
    fun onCameraState(state: CameraState)
    suspend fun onLuxCurve(lux: LuxCurve)
    fun currentBrightness(): Float
    fun currentLuxCurve(): LuxCurve
}
