package com.ixrerex.core.extraction.nfc.scanpart

import android.app.Activity
import com.ixrerex.core.Controller
import com.ixrerex.core.extraction.nfc.core.NfcControllerInterface
import com.ixrerex.core.extraction.nfc.core.models.CertificateModel
import com.ixrerex.core.model.SubscriberWithUpdate
import com.ixrerex.core.models.MrzDataModel
import com.ixrerex.core.models.PhysicalIdScanPartModel
import com.ixrerex.core.scanpart.ScanPart
import com.ixrerex.sdk.credentials.IxrerexIDCredential
import com.ixrerex.sdk.interfaces.IxrerexScanPartInterface
import ixrerex.nfc.NfcReadUpdate
import ixrerex.nfc.TagAccessSpec

/**
 * Reads the document's chip: the NFC controller listens for the tag in reader mode with the
 * access key made from the document's MRZ, and the chip's data model ends the part.
 */
class NfcScanPart(
    controller: Controller,
    credential: IxrerexIDCredential,
    scanPartModel: PhysicalIdScanPartModel,
    scanPartInterface: IxrerexScanPartInterface,
    private val nfcController: NfcControllerInterface
) : ScanPart<PhysicalIdScanPartModel>(controller, credential, scanPartModel, scanPartInterface),
    SubscriberWithUpdate<NfcReadUpdate, NfcReadUpdate> {

    /** The last read's progress (0-100). */
    @Volatile
    var progress = 0
        private set

    override fun start(activity: Activity) {
        val mrz = scanPartModel.documentData as MrzDataModel
        nfcController.certificateModel = controller.dataManager[CertificateModel::class.java]
        nfcController.tagAccessSpec = TagAccessSpec(mrz.documentNumber, mrz.dateOfBirth, mrz.dateOfExpiry)
        nfcController.subscriber = this
        nfcController.start(activity)
    }

    override fun stop() {
        nfcController.subscriber = null
        nfcController.stop()
    }

    override fun onUpdate(update: NfcReadUpdate) {
        progress = update.progress
    }

    override fun onResult(result: NfcReadUpdate) {
        progress = result.progress
        val model = result.dataModel ?: return
        scanPartInterface.onScanPartResult(scanPartModel.name, NfcResult.of(model))
    }

    override fun onError(error: Throwable) {
        // The chip was taken away or failed mid-read: the next tag starts over
        scanPartInterface.onScanPartError(scanPartModel.name, "nfc_read_failed", error.message)
    }
}
