package ixrerex.nfc

import com.ixrerex.commons.log.Log
import com.ixrerex.core.extraction.nfc.core.models.CertificateModel
import com.ixrerex.core.model.SubscriberWithUpdate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import net.sf.scuba.smartcards.CardServiceException
import net.sf.scuba.tlv.TLVInputStream
import org.jmrtd.PassportService
import org.jmrtd.io.SplittableInputStream
import org.jmrtd.lds.LDSFileUtil
import org.jmrtd.lds.SODFile
import org.jmrtd.lds.SignedDataUtil
import org.jmrtd.lds.icao.COMFile
import org.jmrtd.lds.icao.DG11File
import org.jmrtd.lds.icao.DG12File
import org.jmrtd.lds.icao.DG1File
import org.bouncycastle.asn1.ASN1Encoding
import org.bouncycastle.asn1.ASN1OctetString
import org.bouncycastle.asn1.cms.CMSAttributes
import java.io.ByteArrayInputStream
import java.security.MessageDigest
import java.security.Signature
import java.security.cert.X509Certificate
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Reads an ePassport chip with JMRTD: opens it with the access key (BAC), reads COM, SOD, DG1 and
 * DG11/DG12 where the chip has them, and checks them (passive authentication: data group hashes,
 * the document signer's signature, and the signer certificate against the country's CSCA
 * certificates). running is true while a read runs; job is the coroutine that runs it.
 */
class PassportAuthenticator(
    private val certificateModel: CertificateModel,
    private val cardService: IsoDepCardService,
    private val tagAccessSpec: TagAccessSpec
) {
    val running = AtomicBoolean(false)
    var job: Job? = null
    private val subscribers = CopyOnWriteArrayList<SubscriberWithUpdate<NfcReadUpdate, NfcReadUpdate>>()

    fun subscribe(subscriber: SubscriberWithUpdate<NfcReadUpdate, NfcReadUpdate>) {
        subscribers.add(subscriber)
    }

    fun unsubscribe(subscriber: SubscriberWithUpdate<NfcReadUpdate, NfcReadUpdate>) {
        subscribers.remove(subscriber)
    }

    fun start() {
        if (!running.compareAndSet(false, true)) return
        job = CoroutineScope(Dispatchers.IO).launch {
            try {
                val result = read()
                subscribers.forEach { it.onResult(result) }
            } catch (t: Throwable) {
                Log.printStackTrace(t)
                subscribers.forEach { it.onError(t) }
            } finally {
                cardService.close()
                running.set(false)
            }
        }
    }

    private fun update(state: NfcReadUpdate.State, progress: Int) {
        val update = NfcReadUpdate(state, progress)
        subscribers.forEach { it.onUpdate(update) }
    }

    private fun read(): NfcReadUpdate {
        val checks = ArrayList<CheckResult>()
        val service = PassportService(
            cardService, PassportService.NORMAL_MAX_TRANCEIVE_LENGTH, PassportService.DEFAULT_MAX_BLOCKSIZE, false, true
        )
        service.open()
        service.sendSelectApplet(false)
        try {
            service.doBAC(tagAccessSpec.bacKey)
        } catch (e: CardServiceException) {
            // A wrong access key: the chip refuses, nothing can be read
            checks.add(CheckResult(CheckType.BAC_CHECK, CheckOutcome.ERROR))
            return NfcReadUpdate(NfcReadUpdate.State.DONE, 100, NfcDataModel(checks, null, null))
        }
        checks.add(CheckResult(CheckType.BAC_CHECK, CheckOutcome.SUCCEEDED))
        update(NfcReadUpdate.State.ACCESS_GRANTED, 10)

        val store = LdsFileStore()
        val com = COMFile(service.getInputStream(PassportService.EF_COM))
        val sod = SODFile(service.getInputStream(PassportService.EF_SOD))
        store.putSodFile(sod)
        update(NfcReadUpdate.State.READING, 30)
        val wanted = listOf(PassportService.EF_DG1, PassportService.EF_DG11, PassportService.EF_DG12)
        val present = com.tagList.map { LDSFileUtil.lookupFIDByTag(it) }
        wanted.filter { it in present }.forEachIndexed { i, fid ->
            val input = service.getInputStream(fid)
            store.streams[fid] = SplittableInputStream(input, input.length)
            update(NfcReadUpdate.State.READING, 30 + 20 * (i + 1))
        }

        val dg1 = store.getLdsFile(PassportService.EF_DG1) as DG1File
        val dg11 = if (store.streams.containsKey(PassportService.EF_DG11)) store.getLdsFile(PassportService.EF_DG11) as DG11File else null
        val dg12 = if (store.streams.containsKey(PassportService.EF_DG12)) store.getLdsFile(PassportService.EF_DG12) as DG12File else null

        checks.add(hashCheck(store, sod))
        checks.add(signatureCheck(sod))
        checks.add(rootCertificateCheck(sod, dg1.mrzInfo.issuingState))
        // Active authentication needs DG15, which is not read
        checks.add(CheckResult(CheckType.ACTIVE_AUTH_CHECK, CheckOutcome.NOT_AVAILABLE))

        val lds = LdsData(dg1.mrzInfo, dg11?.let { Dg11FileData(it) }, dg12?.let { Dg12FileData(it) })
        return NfcReadUpdate(NfcReadUpdate.State.DONE, 100, NfcDataModel(checks, lds, dg1.mrzInfo.toString()))
    }

    private fun hashCheck(store: LdsFileStore, sod: SODFile): CheckResult {
        val digest = MessageDigest.getInstance(sod.digestAlgorithm)
        val outcomes = LinkedHashMap<Int, CheckOutcome>()
        store.streams.keys.filterNotNull().filter { it != PassportService.EF_SOD && it != PassportService.EF_COM }.forEach { fid ->
            val number = LDSFileUtil.lookupDataGroupNumberByFID(fid)
            val expected = sod.dataGroupHashes[number]
            outcomes[number] = when {
                expected == null -> CheckOutcome.NOT_AVAILABLE
                digest.digest(store.getLdsFile(fid).encoded).contentEquals(expected) -> CheckOutcome.SUCCEEDED
                else -> CheckOutcome.FAILED
            }
        }
        val outcome = if (outcomes.values.any { it == CheckOutcome.FAILED }) CheckOutcome.FAILED else CheckOutcome.SUCCEEDED
        return CheckResult(CheckType.PASSIVE_AUTH_HASH_CHECK, outcome, outcomes)
    }

    /**
     * The document signer signed the SOD's attributes, which hold the digest of its content.
     */
    private fun signatureCheck(sod: SODFile): CheckResult = try {
        val input = TLVInputStream(ByteArrayInputStream(sod.encoded))
        input.readTag()
        input.readLength()
        val signedData = SignedDataUtil.readSignedData(input)
        val signerInfo = SignedDataUtil.getSignerInfo(signedData)
        val attributes = signerInfo.authenticatedAttributes
        val messageDigest = attributes.toArray()
            .map { org.bouncycastle.asn1.cms.Attribute.getInstance(it) }
            .first { it.attrType == CMSAttributes.messageDigest }
            .attrValues.getObjectAt(0).let { ASN1OctetString.getInstance(it).octets }
        val contentDigest = MessageDigest.getInstance(sod.signerInfoDigestAlgorithm ?: sod.digestAlgorithm)
            .digest(SignedDataUtil.getContent(signedData).getEncoded(ASN1Encoding.DER))
        val signature = Signature.getInstance(signatureAlgorithm(sod))
        signature.initVerify(sod.docSigningCertificate)
        signature.update(attributes.getEncoded(ASN1Encoding.DER))
        val verified = messageDigest.contentEquals(contentDigest) && signature.verify(sod.encryptedDigest)
        CheckResult(CheckType.PASSIVE_AUTH_DSC_CHECK, if (verified) CheckOutcome.SUCCEEDED else CheckOutcome.FAILED)
    } catch (e: Exception) {
        Log.printStackTrace(e)
        CheckResult(CheckType.PASSIVE_AUTH_DSC_CHECK, CheckOutcome.ERROR)
    }

    private fun signatureAlgorithm(sod: SODFile): String {
        val encryption = sod.digestEncryptionAlgorithm
        if (encryption.contains("with", ignoreCase = true)) return encryption
        val digest = (sod.signerInfoDigestAlgorithm ?: sod.digestAlgorithm).replace("-", "")
        return digest + "with" + encryption
    }

    /**
     * The document signer's certificate must be signed by one of the issuing country's CSCA
     * certificates; without any for the country the check is not available.
     */
    private fun rootCertificateCheck(sod: SODFile, issuingState: String?): CheckResult {
        val signer = sod.docSigningCertificate
        val anchors: List<X509Certificate> = synchronized(certificateModel) {
            certificateModel[issuingState?.replace("<", "")]?.toList()
        } ?: return CheckResult(CheckType.PASSIVE_AUTH_ROOT_CERT_CHECK, CheckOutcome.NOT_AVAILABLE)
        val trusted = anchors.any { anchor ->
            try {
                signer.verify(anchor.publicKey)
                signer.issuerX500Principal == anchor.subjectX500Principal
            } catch (e: Exception) {
                false
            }
        }
        return CheckResult(CheckType.PASSIVE_AUTH_ROOT_CERT_CHECK, if (trusted) CheckOutcome.SUCCEEDED else CheckOutcome.FAILED)
    }
}
