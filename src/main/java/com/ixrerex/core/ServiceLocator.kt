package com.ixrerex.core

import com.ixrerex.core.extraction.nfc.core.DefaultNfcController
import com.ixrerex.core.extraction.nfc.core.NfcControllerInterface

/**
 * Resolves a service interface to one shared implementation, created on first use.
 */
object ServiceLocator {
    private val implementations = HashMap<Class<*>, Class<*>>().apply {
        put(NfcControllerInterface::class.java, DefaultNfcController::class.java)
    }
    private val instances = HashMap<Class<*>, Any>()

    @JvmStatic
    @Synchronized
    fun <T : Any> getServiceImplementation(service: Class<T>): T = service.cast(instances.getOrPut(service) {
        val implementation = implementations[service] ?: throw IllegalArgumentException("No implementation for ${service.name}")
        implementation.getDeclaredConstructor().newInstance()
    })

    @JvmStatic
    @Synchronized
    fun <T : Any> register(service: Class<T>, instance: T) {
        instances[service] = instance
    }
}
