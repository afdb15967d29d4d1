package com.ixrerex.core

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper

/**
 * The SDK's context: the scanning activity's context, with the activity while one shows the scan.
 */
class MobileContext(base: Context) : ContextWrapper(base) {
    val activity: Activity?
        get() = baseContext as? Activity
}
