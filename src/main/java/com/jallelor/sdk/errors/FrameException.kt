package com.jallelor.sdk.errors

/** A frame could not be analysed. */
class FrameException(message: String?) : Exception(message)
