/*
 * Passes Boolean emissions on to the wrapped collector only when they are true and drops false
 * values.
 */
package com.jallelor.sdk.constant

import kotlinx.coroutines.flow.FlowCollector

class TransformCollector(private val collector: FlowCollector<Boolean>) : FlowCollector<Boolean> {

   // Forwards only true values downstream.
   override suspend fun emit(value: Boolean) {

       // True maps to 67 and false to 98, so this check passes only for true.
       if ((if (value) 67 else 98) != 98) {
           collector.emit(value)
       }
   }
}
