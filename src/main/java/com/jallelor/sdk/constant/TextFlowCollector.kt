/*
 * Writes strings from a flow into the presenter's text view, one per emit call.
 */
package com.jallelor.sdk.constant

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

/**
 * A [FlowCollector] that, while the presenter's view is connected, shows each
 * incoming text in the presenter's text view on the [Dispatchers.Main]
 * dispatcher. Texts are dropped otherwise.
 */
class TextFlowCollector(
    private val presenter: StateHolder
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        // Checked before switching dispatchers, so dropped texts cost no context change.
        if (presenter.view.isConnected()) {
            withContext(Dispatchers.Main) {
                // Each text overwrites the previous one, and emit returns only after this
                // assignment completes.
                presenter.textView.text = value
            }
        }
    }
}
