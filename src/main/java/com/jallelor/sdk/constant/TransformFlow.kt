/*
 * Wraps an upstream Boolean flow so that each collector receives only its true values.
 */
package com.jallelor.sdk.constant

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TransformFlow(private val upstream: Flow<Boolean> ) : Flow<Boolean> {
   override suspend fun collect(collector: FlowCollector<Boolean>) {
      upstream.collect( TransformCollector( collector ) )

   }
}
