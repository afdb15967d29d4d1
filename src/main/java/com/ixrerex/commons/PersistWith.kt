package com.ixrerex.commons

/**
 * Names the store a model is kept under by the DataManager.
 */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class PersistWith(val value: String)
