package com.ixrerex.core.models

import java.io.Serializable

/**
 * One part of a scan the server asks for, by name (for example "barcode", "nfc", "picture").
 */
open class ScanPartModel(val name: String) : Serializable
