package com.jallelor.sdk.session

import android.util.Size
import com.jallelor.sdk.cameray.CameraState
import com.jallelor.sdk.utils.LuxCurve
import kotlinx.coroutines.flow.MutableStateFlow

/** The session's stored camera state. */
class SessionController {
    private val state = Store()

    fun state(): Store = state

    class Store {
        private val camera = CameraStore()

        fun camera(): CameraStore = camera
    }

    class CameraStore {
        private val supportedSizes = Value<List<Size>>(emptyList())
        private val cameraState = Value<CameraState?>(null)
        private val luxCurve = MutableStateFlow(LuxCurve.defaultCurve)

        fun supportedSizes(): Value<List<Size>> = supportedSizes
        fun cameraState(): Value<CameraState?> = cameraState
        fun luxCurve(): MutableStateFlow<LuxCurve> = luxCurve
    }

    /** A stored value that update() replaces. */
    class Value<T>(initial: T) {
        var value: T = initial
            private set

        fun update(value: T) {
            this.value = value
        }
    }
}

/** Kinds of SDK events a handler is registered for. */
enum class EventKind

/** How the session is connected. */
enum class ConnectionMode { Connected, Streaming, Streamed }
