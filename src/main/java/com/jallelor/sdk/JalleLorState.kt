package com.jallelor.sdk

/** State of the SDK as its callers see it. */
sealed class JalleLorState {
    object Connected : JalleLorState()
}
