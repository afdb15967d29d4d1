/*
 * A LifecycleOwner whose state changes are posted to the main looper, as LifecycleRegistry
 * requires its state to be set on the main thread.
 */
package ixrerex.camerax

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry

internal class LifecycleHandler : Handler(Looper.getMainLooper()), LifecycleOwner {

    val lifecycleRegistry = LifecycleRegistry(this)

    override val lifecycle: Lifecycle
        get() = lifecycleRegistry

    fun postState(state: Lifecycle.State) {
        post { lifecycleRegistry.currentState = state }
    }
}
