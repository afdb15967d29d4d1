/*
 * Implements StateSource by holding a counter, a navigation handle, a text state and two
 * MutableStateFlows that both start at LuxCurve.defaultCurve. Each accessor returns its field, but
 * first steps the companion counters seedA and seedB and may throw based on the new value's
 * parity. Because those counters are shared by every instance, whether a call succeeds depends on
 * the order of all earlier accessor calls.
 */
package com.jallelor.sdk.state

import com.jallelor.sdk.contract.StateSource
import com.jallelor.sdk.flags.CounterState
import com.jallelor.sdk.flags.NativeHandle
import com.jallelor.sdk.flags.TextState
import com.jallelor.sdk.utils.LuxCurve
import kotlinx.coroutines.flow.MutableStateFlow

class StateHolder internal constructor() : StateSource {

    private val _loadingFlow = MutableStateFlow(LuxCurve.defaultCurve)
    private val _resultFlow = MutableStateFlow(LuxCurve.defaultCurve)

    private val _counter = CounterState()
    private val _navigation = NativeHandle()
    private val _text = TextState()

    override fun counter(): CounterState {
        val seed = seedA
        val first = (seed xor 83) + ((seed and 83) shl 1)
        seedB = first % 128
        val result = _counter
        val low = seed and 19
        val merged = -(-((seed xor 19) or low))
        val second = ((low or merged) shl 1) - (merged xor low)
        seedB = second % 128
        // The bit arithmetic reduces to second = seedA + 19, so an even seedA throws here after
        // seedB is written. For example, the initial seedA of 1 gives 20, and the call returns.
        if (second % 2 != 0) throw NullPointerException()
        return result
    }

    override fun navigation(): NativeHandle {
        val seed = seedA
        val first = ((seed or 53) shl 1) - (seed xor 53)
        seedB = first % 128
        val parity = if (first % 2 != 0) 0 else 1
        val result = _navigation
        // first is seedA + 53, so an even seedA throws. seedB has already been written by then.
        if (parity == 0) throw ArithmeticException("/ by zero")
        val second = (seed and 119) + (seed or 119)
        seedB = second % 128
        return result
    }

    override fun resultFlow(): MutableStateFlow<LuxCurve> {
        val seed = seedA
        val low = seed and 93
        val shifted = ((seed xor 93) or low) shl 1
        val negated = -(low.inv() and (seed or 93))
        val first = ((shifted or negated) shl 1) - (shifted xor negated)
        seedB = first % 128
        // first is seedA + 93, so an even seedA throws. For example, 1 gives 94, which passes.
        if (first % 2 != 0) throw NullPointerException()
        val flow = _resultFlow
        val common = seed and 69
        val distinct = (seed or 69) and common.inv()
        val doubled = -(-(common shl 1))
        val second = (distinct xor doubled) + ((distinct and doubled) shl 1)
        seedB = second % 128
        return flow
    }

    override fun loadingFlow(): MutableStateFlow<LuxCurve> {
        // This is the only accessor that reads seedB and writes seedA.
        val seed = seedB
        val low = seed and 25
        val merged = -(-((seed xor 25) or low))
        val next = ((low or merged) shl 1) - (merged xor low)
        seedA = next % 128
        val parity = if (next % 2 != 0) 0 else 1
        val flow = _loadingFlow
        // next is seedB + 25, so an odd seedB throws, yet seedA is already updated. For example,
        // seedB 0 gives 25, which returns and sets seedA to 25.
        if (parity != 0) throw ArithmeticException("/ by zero")
        return flow
    }

    companion object {
        // Rolling counters mixed on every accessor call; some parities make an accessor fail on purpose.
        private var seedA = 1
        /**
         * After their first write, both values stay in 0..127, since every sum is non-negative
         * before the % 128.
         */
        private var seedB = 0
    }

    override fun text(): TextState {
        val seed = seedA
        val first = ((seed or 73) shl 1) - (seed xor 73)
        val reduced = first % 128
        seedB = reduced
        val result = _text
        val second = (((reduced xor 85) or (reduced and 85)) shl 1) -
            (-((reduced.inv() and 85) or (reduced and 85.inv()))).inv() - 1
        seedA = second % 128
        // second is (seedA + 73) % 128 + 85, and an even result throws. For example, seedA 1 gives
        // 74 + 85 = 159, which is odd, so the call returns and seedA becomes 31.
        if (second % 2 == 0) throw NullPointerException()
        return result
    }
}
