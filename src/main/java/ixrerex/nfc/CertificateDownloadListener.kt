package ixrerex.nfc

import com.ixrerex.commons.log.Log
import com.ixrerex.core.Controller
import com.ixrerex.core.extraction.nfc.core.models.CertificateModel
import com.ixrerex.core.network.DownloadListener
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate
import java.util.Locale

/**
 * Receives the certificate list NfcPlugin preloads (X.509 certificates, PEM or DER, one after the
 * other) and files each under its subject's country in the session's CertificateModel.
 */
class CertificateDownloadListener(controller: Controller) : DownloadListener<ByteArray> {
    val certificateModel: CertificateModel = controller.dataManager[CertificateModel::class.java]

    override fun onDownloadSuccess(result: ByteArray) {
        val certificates = CertificateFactory.getInstance("X.509").generateCertificates(result.inputStream())
        synchronized(certificateModel) {
            certificates.filterIsInstance<X509Certificate>().forEach { certificate ->
                val country = countryOf(certificate) ?: return@forEach
                certificateModel.getOrPut(country) { ArrayList() }.add(certificate)
            }
        }
    }

    override fun onDownloadFailure(error: Exception) {
        Log.e("CertificateDownload", error)
    }

    companion object {
        /**
         * The subject's C attribute as the MRZ writes countries (three letters).
         */
        fun countryOf(certificate: X509Certificate): String? {
            val alpha2 = certificate.subjectX500Principal.name.split(",")
                .map { it.trim() }
                .firstOrNull { it.startsWith("C=") }
                ?.substring(2) ?: return null
            return try {
                Locale("", alpha2).isO3Country.uppercase()
            } catch (e: Exception) {
                alpha2.uppercase()
            }
        }
    }
}
