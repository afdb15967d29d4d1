package com.jallelor.sdk.utils

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.ensureActive

/** Checks made on the scope a collector runs for. */
object ScopeUtils {
    /** Throws CancellationException once the scope is cancelled. */
    @JvmStatic
    fun checkScope(scope: CoroutineScope) {
        scope.ensureActive()
    }

    @JvmStatic
    fun checkScope(owner: Any) {
        requireNotNull(owner)
    }

    @JvmStatic
    fun handleScope(scope: CoroutineScope) {
        scope.ensureActive()
    }

    /** The tag to log under for the scope. */
    @JvmStatic
    fun logTag(scope: CoroutineScope): String = scope.javaClass.simpleName
}

fun CoroutineScope.checkScope() = ScopeUtils.checkScope(this)

/** A scope on the main thread whose children fail independently. */
abstract class BaseCoroutineScope : CoroutineScope {
    override val coroutineContext: CoroutineContext = SupervisorJob() + Dispatchers.Main
}

/** Boxing conversions between float and double. */
object NumberConverter {
    @JvmStatic
    fun toDouble(value: Float): Double = value.toDouble()

    @JvmStatic
    fun toFloat(value: Double): Float = value.toFloat()
}

/** A queue of tasks and the policies it can run them by. */
class TaskQueue {
    enum class Policy { RUN_TASK_ONLY_IF_IDLE, QUEUE_MAX_ONE_TASK_REPLACING_IF_BUSY, QUEUE_TASKS_FIFO }
}
