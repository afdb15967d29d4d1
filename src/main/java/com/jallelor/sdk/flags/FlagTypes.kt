package com.jallelor.sdk.flags

/** Counter state of a session. */
class CounterState

/** Text state of a session. */
class TextState

/** Hands out the current value of a source. */
fun interface CameraProvider<T> {
    fun current(): T?
}
