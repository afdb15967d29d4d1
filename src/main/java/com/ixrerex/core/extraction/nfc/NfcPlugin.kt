/*
 * Offers an NFC chip-reading scan part for physical ID documents that carry MRZ data. One
 * NfcControllerInterface instance is fetched from ServiceLocator per plugin and shared by every
 * NfcScanPart it builds, by the feature checks and by unload, which stops it. When the device has
 * NFC, preload starts a background certificate download handled by CertificateDownloadListener.
 * isUsable and isApplicableFor both need CertificateModel data in controller.dataManager, so they
 * return false until such data is present. isApplicableFor may also fill in a missing issuing
 * country on the model.
 */
package com.ixrerex.core.extraction.nfc

import androidx.annotation.Keep

import com.ixrerex.commons.obfuscate.StringDeobfuscator
import com.ixrerex.core.Controller
import com.ixrerex.core.ServiceLocator
import com.ixrerex.core.environment.Environment
import com.ixrerex.core.extraction.nfc.core.NfcControllerInterface
import com.ixrerex.core.extraction.nfc.core.models.CertificateModel
import com.ixrerex.core.extraction.nfc.scanpart.NfcScanPart
import com.ixrerex.core.models.MrzDataModel
import com.ixrerex.core.models.PhysicalIdScanPartModel
import com.ixrerex.core.models.ScanPartModel
import com.ixrerex.core.network.ByteArrayDownloadTask
import com.ixrerex.core.plugins.ScanPartPlugin
import com.ixrerex.core.scanpart.ScanPart
import com.ixrerex.sdk.credentials.IxrerexCredential
import com.ixrerex.sdk.credentials.IxrerexIDCredential
import com.ixrerex.sdk.interfaces.IxrerexScanPartInterface

import java.security.cert.CertificateException

import ixrerex.nfc.CertificateDownloadListener

import kotlinx.coroutines.Dispatchers

@Keep
class NfcPlugin : ScanPartPlugin {
    override val version: String = "4.9.1 (4)"

    /**
     * This is resolved when the plugin is constructed, so every method of this instance works with
     * the same controller object.
     */
    private val nfcController =
        ServiceLocator.getServiceImplementation(NfcControllerInterface::class.java)

    override fun <T : ScanPartModel> getScanPart(
        controller: Controller, credential: IxrerexCredential, scanPartModel: T, scanPartInterface: IxrerexScanPartInterface
    ): ScanPart<*> {
        // Each require throws IllegalArgumentException on a mismatch. isApplicableFor tests the
        // same two model types first, so a caller that checks it avoids the last two failures.
        require(credential is IxrerexIDCredential) { "credential needs to be instance of ${IxrerexIDCredential::class.java.simpleName}" }
        require(scanPartModel is PhysicalIdScanPartModel) { "scanPart needs to be instance of ${PhysicalIdScanPartModel::class.java.simpleName}" }
        require(scanPartModel.documentData is MrzDataModel) { "documentData needs to be instance of ${MrzDataModel::class.java.simpleName}" }

        return NfcScanPart(controller, credential, scanPartModel, scanPartInterface, nfcController)
    }

    /**
     * Returns true only when NFC is usable, the model is a PhysicalIdScanPartModel with
     * MrzDataModel data, the selected variant's part for this credentialPart has nfc set, and the
     * certificate data contains the issuing country. Example: a document with no issuingCountry,
     * whose selected country has isoCode X, is checked as if issued by X.
     */
    override fun isApplicableFor(controller: Controller, scanPartModel: ScanPartModel): Boolean {
        if (!isUsable(controller) || scanPartModel !is PhysicalIdScanPartModel) {
            return false
        }
        if (scanPartModel.documentData == null || scanPartModel.documentData !is MrzDataModel) {
            return false
        }
        // Fall back to the selected country when the document carries no issuing country
        if (scanPartModel.documentData?.issuingCountry == null) {
            // This writes into the model itself, so the fallback country stays on documentData
            // even when the method later returns false.
            scanPartModel.documentData?.issuingCountry = scanPartModel.selectionModel.country.isoCode
        }
        val issuingCountry = scanPartModel.documentData?.issuingCountry
        return scanPartModel.selectionModel.variant.getPart(scanPartModel.credentialPart).nfc &&
            issuingCountry != null &&
            controller.dataManager[CertificateModel::class.java].contains(issuingCountry)
    }

    /**
     * Both the NFC hardware feature and non-empty CertificateModel data are required, so a device
     * with NFC still reports false until certificate data is present.
     */
    override fun isUsable(controller: Controller): Boolean {
        return nfcController.hasNfcFeature(controller.context)
                && controller.dataManager[CertificateModel::class.java].isNotEmpty()
    }

    @Throws(IllegalAccessException::class, InstantiationException::class, CertificateException::class)
    override fun preload(controller: Controller) {
        if (nfcController.hasNfcFeature(controller.context)) {
            val certificateListener = CertificateDownloadListener(controller)
            // The download starts only when the listener's certificateModel is empty, so an
            // earlier preload is not repeated.
            if (certificateListener.certificateModel.isEmpty()) {
                // The download runs on Dispatchers.IO from a URL rooted at Environment.CDN_URL.
                // The listener is assigned before start() is called.
                ByteArrayDownloadTask(
                    Environment.CDN_URL + StringDeobfuscator.deobfuscate(
                        byteArrayOf(
                            0x60.toByte(),
                            0xA2.toByte(),
                            0x7D.toByte(),
                            0x65.toByte(),
                            0xE2.toByte(),
                            0x1F.toByte(),
                            0xC3.toByte(),
                            0x6B.toByte(),
                            0x34.toByte(),
                            0x61.toByte(),
                            0xBC.toByte(),
                            0x8F.toByte(),
                            0x97.toByte(),
                            0xF0.toByte(),
                            0x23.toByte(),
                            0x33.toByte(),
                            0xF4.toByte(),
                            0x53.toByte(),
                            0x77.toByte(),
                            0x5B.toByte(),
                            0xC6.toByte(),
                            0xBA.toByte(),
                            0xF9.toByte(),
                            0x56.toByte(),
                            0x5D.toByte(),
                            0xD4.toByte(),
                            0xD3.toByte(),
                            0x50.toByte()
                        ),
                        1377257953459920567L
                    ), dispatcher = Dispatchers.IO
                ).apply {
                    listener = certificateListener
                    start()
                }
            }
        }
    }

    /**
     * Stops the shared controller, which cancels any running authenticator, disables reader mode
     * and drops its activity reference.
     */
    override fun unload() {
        nfcController.stop()
    }
}
