/*
 * Sends Signal.StartSignal into the signals flow of the StateHolder singleton instance.
 */
package com.jallelor.sdk.constant

import com.jallelor.sdk.events.Signal

internal suspend fun emitStartSignal(hub: StateHolder) {
    StateHolder.getInstance().signals.emit(Signal.StartSignal)
}
