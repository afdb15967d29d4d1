package com.ixrerex.core.extraction.barcode.model

import java.io.Serializable

/**
 * The distinct barcodes read from a document: format name ("QR", "PDF417", ...) and raw bytes.
 */
class BarcodeDataModel : Serializable {
    private val barcodes = ArrayList<Pair<String, ByteArray>>()

    fun getBarcodes(): MutableList<Pair<String, ByteArray>> = barcodes
}
