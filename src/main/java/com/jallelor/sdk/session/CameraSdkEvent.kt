/*
 * Adds the current camera state's name to an analytics JSON payload, reading it from the
 * CameraProvider passed to SdkEvent.
 */
package com.jallelor.sdk.session

import com.jallelor.sdk.analytics.SdkEvent
import com.jallelor.sdk.cameray.CameraState
import com.jallelor.sdk.flags.CameraProvider
import org.json.JSONObject

internal class CameraSdkEvent(
    provider: CameraProvider<CameraState>,
    sdkEvents: Set<EventKind>
) : SdkEvent<CameraState>("camera_sdk", provider, sdkEvents) {

    override fun writeTo(union: Any?) {
        putCameraName(union as JSONObject)
    }

    private fun putCameraName(payload: JSONObject) {
        // With no current state, the payload is left without this key.
        source().current()?.let { cameraState ->
            payload.put(key(), cameraState.name)
        }
    }
}
