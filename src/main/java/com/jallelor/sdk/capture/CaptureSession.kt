package com.jallelor.sdk.capture

/** The capture under way on the liveness screen and the key it is configured with. */
class CaptureSession {
    /** Keys a capture is configured with: the primary capture and the secondary one. */
    enum class CaptureSessionKeys { KEY_PRIMARY, KEY_SECONDARY }

    /** The key of the last configure call; null while the session is cleared. */
    var key: CaptureSessionKeys? = null
        private set

    fun configure(key: CaptureSessionKeys) {
        this.key = key
    }

    fun clear() {
        key = null
    }
}
