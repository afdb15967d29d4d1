/*
 * Collects capture outcome events and, after checking the scope, performs one action per outcome
 * on the main dispatcher. Success resets the processor's state, Failure sets a supplementary-frame
 * phase, Cancelled releases the processor, and Error sets the window brightness from the event's
 * originalBrightness.
 */
package com.jallelor.sdk.constant

import com.jallelor.sdk.events.CaptureSession.OutcomeEvent
import com.jallelor.sdk.utils.ScopeUtils
import com.jallelor.sdk.utils.setScreenBrightness
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector

// Applies each capture outcome to the activity on the main thread.
class MainDispatchCollector(
    private val scope: CoroutineScope,
    private val processor: ContainerActions
) : FlowCollector<OutcomeEvent> {
    override suspend fun emit(value: OutcomeEvent) {
        ScopeUtils.checkScope(scope)
        withContext(Dispatchers.Main){
            // An Error whose originalBrightness is null changes nothing, and any other event type
            // is ignored by the else branch.
            when (value) {
                is OutcomeEvent.Success -> processor.getState().reset()
                is OutcomeEvent.Failure -> processor.setPhase(ContainerActions.SpecialOutcomeMessages.GPA_SUPPLEMENTARY_FRAME)
                is OutcomeEvent.Cancelled -> processor.release()
                is OutcomeEvent.Error -> value.originalBrightness?.let { setScreenBrightness(processor.window, it.toDouble().toFloat()) }
                else -> Unit
            }
        }
    }
}
