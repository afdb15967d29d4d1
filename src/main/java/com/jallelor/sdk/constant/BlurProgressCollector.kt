package com.jallelor.sdk.constant

import com.jallelor.sdk.events.FlowEvents.NestedNewEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

/**
 * Collects events and updates the inner blur progress for each of them.
 *
 * @param source The StateHolder whose stream sink is updated
 */
class BlurProgressCollector(
  private val source: StateHolder
) : FlowCollector<NestedNewEvent> {
  /**
   * Updates the inner blur progress from the given event.
   *
   * @param value The received event
   */
  override suspend fun emit(value: NestedNewEvent) {
    // 在主线程中运行收集器
    withContext(Dispatchers.Main) {
      // Sink writes run on the main thread, and emit returns only after the update finishes, so
      // events are applied one at a time in order.
      BlurProgressUpdater(source, value).updateBlurProgress()
    }
  }
}
