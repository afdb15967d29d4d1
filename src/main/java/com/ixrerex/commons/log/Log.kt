package com.ixrerex.commons.log

/**
 * The SDK's logger: hands messages on to android.util.Log under the SDK's tags.
 */
object Log {
    private const val DEFAULT_TAG = "Ixrerex"

    @JvmStatic
    fun d(message: String) = d(DEFAULT_TAG, message)

    @JvmStatic
    fun d(tag: String, message: Any?) {
        android.util.Log.d(tag, message.toString())
    }

    @JvmStatic
    fun v(tag: String, message: String) {
        android.util.Log.v(tag, message)
    }

    @JvmStatic
    fun i(tag: String, message: String) {
        android.util.Log.i(tag, message)
    }

    @JvmStatic
    fun e(tag: String, message: Any?) {
        if (message is Throwable) android.util.Log.e(tag, message.message, message)
        else android.util.Log.e(tag, message.toString())
    }

    @JvmStatic
    fun printStackTrace(e: Throwable) {
        android.util.Log.w(DEFAULT_TAG, e)
    }
}
