package ixrerex.barcode_vision

import com.google.mlkit.vision.barcode.common.Barcode

/**
 * The barcode formats on ID documents: the main extraction reads formats[0] (PDF417), a
 * sub-extraction formats[1] (QR) as well.
 */
internal object BarcodeFormats {
    val formats = intArrayOf(Barcode.FORMAT_PDF417, Barcode.FORMAT_QR_CODE)
}
