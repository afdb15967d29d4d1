package com.ixrerex.core.persistence

import com.ixrerex.core.model.StaticModel

/**
 * Holds one instance of each session model, created on first use by its no-argument constructor.
 */
class DataManager {
    private val models = HashMap<Class<*>, StaticModel>()

    @Synchronized
    operator fun <T : StaticModel> get(clazz: Class<T>): T =
        clazz.cast(models.getOrPut(clazz) { clazz.getDeclaredConstructor().newInstance() })

    @Synchronized
    operator fun <T : StaticModel> set(clazz: Class<T>, model: T) {
        models[clazz] = model
    }
}
