package com.ixrerex.core

import com.ixrerex.core.persistence.DataManager
import com.ixrerex.core.plugins.Plugin
import com.ixrerex.core.plugins.PluginLoader

/**
 * One scan session: its context, its models and the plugins it runs.
 */
class Controller(
    val context: MobileContext,
    val dataManager: DataManager = DataManager(),
    val plugins: List<Plugin> = PluginLoader.load()
) {
    inline fun <reified T : Plugin> plugins(): List<T> = plugins.filterIsInstance<T>()
}
