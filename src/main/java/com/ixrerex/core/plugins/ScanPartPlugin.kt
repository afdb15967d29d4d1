package com.ixrerex.core.plugins

import com.ixrerex.core.Controller
import com.ixrerex.core.models.ScanPartModel
import com.ixrerex.core.scanpart.ScanPart
import com.ixrerex.sdk.credentials.IxrerexCredential
import com.ixrerex.sdk.interfaces.IxrerexScanPartInterface

/**
 * A plugin that runs a whole scan part itself (for example reading a chip).
 */
interface ScanPartPlugin : Plugin {
    fun <T : ScanPartModel> getScanPart(
        controller: Controller, credential: IxrerexCredential, scanPartModel: T, scanPartInterface: IxrerexScanPartInterface
    ): ScanPart<*>

    fun isApplicableFor(controller: Controller, scanPartModel: ScanPartModel): Boolean

    fun isUsable(controller: Controller): Boolean

    /**
     * Loads what the plugin needs before a scan starts.
     */
    fun preload(controller: Controller)

    fun unload()
}
