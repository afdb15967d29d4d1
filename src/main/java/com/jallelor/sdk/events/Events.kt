package com.jallelor.sdk.events

/** Events the liveness screen delivers. */
class Events private constructor() {
    interface Event
}

/** Signals sent to the liveness screen. */
sealed class Signal {
    object StartSignal : Signal()
}

/** Loading and error events of the liveness screen. */
sealed class DefaultEvent {
    object LoadingState : DefaultEvent()
    class ErrorState(val exception: Throwable?) : DefaultEvent()
}

/** Where the face is in the current frame. */
class DoState(private val rect: android.graphics.Rect) {
    fun rect(): android.graphics.Rect = rect
}

/** Events the session shows to its caller. */
sealed class UiEvent {
    object Idle : UiEvent()
    class Ready(val info: Any?) : UiEvent()
}

/** Starts the camera activity for a kind of check. */
interface LaunchTarget {
    fun launchActivity(assuranceType: com.jallelor.sdk.model.AssuranceType)
}

/** Turns a preview frame into the bitmap the overlay shows. */
object FrameProvider {
    @JvmStatic
    fun frameOf(frame: FlowEvents.FrameEntry): android.graphics.Bitmap? = frame.bitmap
}

// Values of the shared state streams.
class CaseEvent
class ConstEvent
class NewEvent
class IfStateEvent
class ByteEvent
class TryEvent
class DoubleEvent
class NativeEvent
