/*
 * Turns one flow state into changes on the shared StateHolder. Depending on the state, it sets the
 * liveness phase, stops or clears capture, reconfigures the capture session with a key, or shows,
 * fills or hides the frame view's controller. Each instance handles only the state it was built
 * with, when run is called.
 */
package com.jallelor.sdk.constant

import android.view.View
import com.jallelor.sdk.capture.CaptureSession
import com.jallelor.sdk.events.FlowEvents

/**
 * Responds to key app flow states and modifies the controls and actions
 * available depending on when in the app flow these states are received.
 */
internal class LivenessSessionCoroutine(
    private val flowState: FlowEvents.FlowState,
    private val tracker: StateHolder,
) {

    fun run() {
        // States outside these five cases reach else and change nothing.
        when (flowState) {

            is FlowEvents.FlowState.ActiveFlowState -> {
                // A pending active state stops capture, sets the finish phase, then configures the
                // session with the primary key; any other active state clears the session and sets
                // the scan phase.
                if (flowState.isPending()) {
                    tracker.stopCapture()
                    tracker.setPhase(StateHolder.LivenessPhase.LIVENESS_FINISH)
                    tracker.session.configure(CaptureSession.CaptureSessionKeys.KEY_PRIMARY)
                } else {
                    tracker.clearSession()
                    tracker.setPhase(StateHolder.LivenessPhase.LIVENESS_SCAN)
                }
            }

            is FlowEvents.FlowState.SubmitFlowState -> tracker.frameView.controller.apply {
                setVisibility(View.VISIBLE)
                setHeading(flowState.heading())
                setSubtitle(flowState.subtitle())
                setHint(flowState.hint())
                setFooter(flowState.footer())
                // Refresh runs after visibility and all four texts are set.
                refresh()
            }

            is FlowEvents.FlowState.PausedFlowState -> tracker.frameView.controller.setVisibility(View.GONE)

            is FlowEvents.FlowState.FinishedFlowState -> tracker.session.configure(CaptureSession.CaptureSessionKeys.KEY_SECONDARY)

            is FlowEvents.FlowState.IdleFlowState -> tracker.setPhase(StateHolder.LivenessPhase.LIVENESS_SUPPLEMENTARY_FRAME)
            else -> return
        }
    }
}
