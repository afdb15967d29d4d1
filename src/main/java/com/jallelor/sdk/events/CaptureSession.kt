package com.jallelor.sdk.events

/** The values carried on the capture streams. */
class CaptureSession private constructor() {

    /** Steps of the capture countdown. */
    enum class VoidDoEvent { COUNTDOWN_COMPLETE }

    /** How a capture ended. */
    sealed class OutcomeEvent {
        object Success : OutcomeEvent()
        object Failure : OutcomeEvent()
        object Cancelled : OutcomeEvent()
        /** originalBrightness is the screen brightness to restore, or null to leave it. */
        class Error(val originalBrightness: Float?) : OutcomeEvent()
    }

    /** A prompt for the user within a capture session: what to show and what to say. */
    class CaptureCollector(val sessionId: String, val firstValue: String?, val secondValue: String?)

    /** Zoom state of the camera. */
    class Event(val zoom: Float)
}
