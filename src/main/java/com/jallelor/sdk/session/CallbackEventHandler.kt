/*
 * Adds the callback flag from ProtocolValues to an analytics JSON payload under this handler's
 * key.
 */
package com.jallelor.sdk.session

import com.jallelor.sdk.ProtocolValues
import com.jallelor.sdk.analytics.EventHandler
import org.json.JSONObject

internal class CallbackEventHandler(sdkEvents: Set<EventKind>) : EventHandler("is_callback", sdkEvents) {

    /**
     * The cast throws unless union is a non-null JSONObject.
     */
    override fun writeTo(union: Any?) {
        putCallbackPayload(union as JSONObject)
    }

    private fun putCallbackPayload(payload: JSONObject) {
        payload.put(key(), ProtocolValues.isCallback())
    }
}
