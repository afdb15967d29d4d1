package com.jallelor.sdk.stream

import android.graphics.Rect
import android.util.Size

/** Where the liveness screen writes what it shows: face box, blur progress and session id. */
class StreamSink {
    var innerBlurProgress: Float = 0f
    var faceRect: Rect? = null
        private set
    var frameSize: Size? = null
        private set
    var sessionId: String? = null
        private set

    fun push(rect: Rect, size: Size) {
        faceRect = rect
        frameSize = size
    }

    fun record(sessionId: String) {
        this.sessionId = sessionId
    }
}
