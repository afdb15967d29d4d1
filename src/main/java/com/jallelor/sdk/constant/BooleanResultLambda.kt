package com.jallelor.sdk.constant

/** True only when the first flag is set and the second one is not. */
private class BooleanResultLambda {
    /**
     * For example, (true, false) gives true; (true, true) and (false, false) give false.
     */
    suspend fun combineFlags(permission: Boolean, retry: Boolean): Boolean = permission && !retry
}
