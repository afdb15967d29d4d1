package com.ixrerex.core.cdn

import java.io.Serializable

/**
 * A feature's file on the CDN: the feature's name, the file's path there, and the SHA-256 its
 * content must have (when given).
 */
class CDNEncryptedEntry(val name: String, val file: String, val sha256: String?) : Serializable
