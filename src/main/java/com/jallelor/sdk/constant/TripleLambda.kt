package com.jallelor.sdk.constant

import android.util.Size
import com.jallelor.sdk.events.DoState

/** Bundles the latest state, frame size and int value into a single triple. */
internal val tripleLambda: suspend (DoState, Size, Int) -> Triple<DoState, Size, Int> =
    { doState, size, rotation ->
        Triple(doState, size, rotation)
    }
