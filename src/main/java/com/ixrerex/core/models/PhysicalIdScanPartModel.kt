package com.ixrerex.core.models

import com.ixrerex.core.model.StaticModel

/**
 * A scan part of a physical ID document: the selected document, which part of it, and the data
 * read from it so far.
 */
class PhysicalIdScanPartModel(
    name: String,
    val selectionModel: SelectionModel,
    val credentialPart: String,
    var documentData: DocumentDataModel? = null,
    val isSubExtraction: Boolean = false
) : ScanPartModel(name), StaticModel
