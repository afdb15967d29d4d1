package com.ixrerex.commons.obfuscate

/**
 * The SDK's string decoder is not part of this tree and nothing here decodes: the path a caller
 * hides is taken from the setting ixrerex.cdn.path instead (empty when unset).
 */
object StringDeobfuscator {
    const val PATH_SETTING = "ixrerex.cdn.path"

    @JvmStatic
    fun deobfuscate(data: ByteArray, key: Long): String = System.getProperty(PATH_SETTING, "")
}
