package com.jallelor.sdk.contract

import com.jallelor.sdk.flags.CounterState
import com.jallelor.sdk.flags.NativeHandle
import com.jallelor.sdk.flags.TextState
import com.jallelor.sdk.utils.LuxCurve
import kotlinx.coroutines.flow.MutableStateFlow

/** The state a session reads. */
interface StateSource {
    fun counter(): CounterState
    fun navigation(): NativeHandle
    fun resultFlow(): MutableStateFlow<LuxCurve>
    fun loadingFlow(): MutableStateFlow<LuxCurve>
    fun text(): TextState
}
