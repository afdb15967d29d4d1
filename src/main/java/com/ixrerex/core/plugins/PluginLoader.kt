package com.ixrerex.core.plugins

import com.ixrerex.commons.log.Log

/**
 * Loads the SDK's plugins by class name; a plugin whose class is not in the app is left out.
 */
object PluginLoader {
    @JvmField
    val PLUGIN_CLASSES = listOf(
        "ixrerex.barcode_vision.BarcodeVisionPlugin",
        "com.ixrerex.core.extraction.manual.ManualPicturePlugin",
        "com.ixrerex.core.extraction.nfc.NfcPlugin",
        "com.ixrerex.camerax.CameraXManager"
    )

    @JvmStatic
    fun load(classNames: List<String> = PLUGIN_CLASSES): List<Plugin> = classNames.mapNotNull { name ->
        try {
            Class.forName(name).getDeclaredConstructor().newInstance() as Plugin
        } catch (e: ClassNotFoundException) {
            Log.d("PluginLoader", "Plugin $name not present")
            null
        }
    }
}
