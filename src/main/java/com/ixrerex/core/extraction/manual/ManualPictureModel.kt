package com.ixrerex.core.extraction.manual

import java.io.Serializable

/**
 * A picture the user took by hand: JPEG bytes and size.
 */
class ManualPictureModel(val jpeg: ByteArray, val width: Int, val height: Int) : Serializable
