package ixrerex.nfc

import android.app.Activity
import android.app.Application
import android.content.pm.PackageManager
import android.nfc.NfcAdapter
import android.nfc.Tag
import android.os.Bundle
import android.os.Looper
import com.ixrerex.core.Controller
import com.ixrerex.core.MobileContext
import com.ixrerex.core.enums.EMRTDStatus
import com.ixrerex.core.extraction.nfc.NfcPlugin
import com.ixrerex.core.extraction.nfc.core.models.CertificateModel
import com.ixrerex.core.extraction.nfc.scanpart.NfcResult
import com.ixrerex.core.models.MrzDataModel
import com.ixrerex.core.models.PhysicalIdScanPartModel
import com.ixrerex.core.models.SelectionModel
import com.ixrerex.commons.obfuscate.StringDeobfuscator
import com.ixrerex.core.environment.Environment
import com.ixrerex.sdk.credentials.IxrerexIDCredential
import com.ixrerex.sdk.interfaces.IxrerexScanPartInterface
import net.sf.scuba.data.Gender
import org.jmrtd.PassportService
import org.jmrtd.lds.LDSFile
import org.jmrtd.lds.SODFile
import org.jmrtd.lds.icao.COMFile
import org.jmrtd.lds.icao.DG11File
import org.jmrtd.lds.icao.DG12File
import org.jmrtd.lds.icao.DG1File
import org.jmrtd.lds.icao.MRZInfo
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNfcAdapter
import stubdevices.ixrerex.PassportChip
import stubservers.ixrerex.IxrerexServer
import java.io.Serializable
import java.security.KeyFactory
import java.security.MessageDigest
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate
import java.security.spec.PKCS8EncodedKeySpec
import java.text.SimpleDateFormat
import java.util.TimeZone
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, shadows = [ShadowChipIsoDep::class])
class NfcReadTest {
    private val server = IxrerexServer()

    @After
    fun tearDown() {
        server.close()
        System.clearProperty(Environment.CDN_URL_SETTING)
        System.clearProperty(StringDeobfuscator.PATH_SETTING)
    }

    private fun read(documentNumber: String): NfcResult {
        presentChip(server)

        val controller = Controller(MobileContext(RuntimeEnvironment.getApplication()), plugins = emptyList())
        val plugin = NfcPlugin()
        plugin.preload(controller)
        val certificates = controller.dataManager[CertificateModel::class.java]
        val deadline = System.currentTimeMillis() + 10000
        while (synchronized(certificates) { certificates.isEmpty() } && System.currentTimeMillis() < deadline) Thread.sleep(20)

        val model = PhysicalIdScanPartModel(
            "nfc",
            SelectionModel(SelectionModel.CountryModel("AUT"), SelectionModel.VariantModel(mapOf("front" to SelectionModel.PartModel(true)))),
            "front",
            MrzDataModel(documentNumber, "800101", "300101")
        )
        assertEquals(true, plugin.isApplicableFor(controller, model))
        val results = LinkedBlockingQueue<Serializable>()
        val scanPart = plugin.getScanPart(controller, IxrerexIDCredential(), model, object : IxrerexScanPartInterface {
            override fun onScanPartResult(name: String, result: Serializable?) {
                results.add(result!!)
            }
            override fun onScanPartError(name: String, code: String, message: String?) {
                results.add(code)
            }
        })
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        scanPart.start(activity)
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300))

        val adapter = NfcAdapter.getDefaultAdapter(activity)
        val tag = Tag.createMockTag(byteArrayOf(1, 2, 3, 4), intArrayOf(3), arrayOf(Bundle()), 0L)
        shadowOf(adapter).dispatchTagDiscovered(tag)
        val result = results.poll(20, TimeUnit.SECONDS)
        scanPart.stop()
        return result as NfcResult
    }

    @Test
    fun readsAndChecksTheChipWithTheKeyFromTheMrz() {
        val result = read("P1234567")

        assertEquals(EMRTDStatus.VERIFIED, result.verificationStatus)
        assertEquals(mapOf("bac" to 0, "dsc" to 0, "rootCert" to 0, "activeAuth" to 2), result.checks)
        assertEquals("P<AUTMUSTERMANN<<ERIKA<<<<<<<<<<<<<<<<<<<<<<", result.mrzData.mrzLine1)
        assertEquals(44, result.mrzData.mrzLine2!!.length)
        assertEquals("P1234567", result.mrzData.mrzLine2!!.substring(0, 8))
        assertEquals("ERIKA", result.firstName)
        assertEquals("WIENAT", result.placeOfBirth)
        val utc = SimpleDateFormat("yyyyMMdd").apply { timeZone = TimeZone.getTimeZone("UTC") }
        assertEquals("20200115", utc.format(result.issuingDate!!))
    }

    @Test
    fun aWrongAccessKeyIsDenied() {
        val result = read("P7654321")

        assertEquals(EMRTDStatus.DENIED, result.verificationStatus)
        assertEquals(3, result.checks["bac"])
    }

    @Test
    fun dg12PersonalizationTimeIsReadOnTheTwentyFourHourClock() {
        val dg12 = Dg12FileData(DG12File("BMI", "20200115", null, null, null, null, null, "20200115123000", "SN1"))
        val utc = SimpleDateFormat("yyyyMMddHHmmss").apply { timeZone = TimeZone.getTimeZone("UTC") }
        assertEquals("20200115123000", utc.format(dg12.personalizationDate!!))
    }

    companion object {
        /** An NFC device, the server's CDN holding the test CSCA, and the chip below presented (document P1234567). */
        fun presentChip(server: IxrerexServer) {
            shadowOf(RuntimeEnvironment.getApplication().packageManager).setSystemFeature(PackageManager.FEATURE_NFC, true)
            ShadowNfcAdapter.setNfcHardwareExists(true)
            server.addCertificate(certificate("csca.pem"))
            System.setProperty(Environment.CDN_URL_SETTING, server.cdnUrl)
            System.setProperty(StringDeobfuscator.PATH_SETTING, "/certificates")
            ShadowChipIsoDep.chip = PassportChip(chipFiles(), "P1234567", "800101", "300101")
        }

        private fun resource(name: String) = NfcReadTest::class.java.getResourceAsStream("/ixrerex/nfc/$name")!!.readBytes()

        private fun certificate(name: String) =
            CertificateFactory.getInstance("X.509").generateCertificate(resource(name).inputStream()) as X509Certificate

        /** A passport chip of Austria with DG1, DG11 and DG12, signed by the test document signer. */
        private fun chipFiles(): Map<Short, ByteArray> {
            val mrz = MRZInfo("P<", "AUT", "MUSTERMANN", "ERIKA", "P1234567", "AUT", "800101", Gender.FEMALE, "300101", "")
            val dg1 = DG1File(mrz).encoded
            val dg11 = DG11File("MUSTERMANN<<ERIKA", null, null, "19800101", listOf("WIEN", "AT"), null, null, null, null, null, null, null, null).encoded
            val dg12 = DG12File("BMI", "20200115", null, null, null, null, null, "20200115123000", "SN1").encoded
            val digest = MessageDigest.getInstance("SHA-256")
            val hashes = mapOf(1 to digest.digest(dg1), 11 to digest.digest(dg11), 12 to digest.digest(dg12))
            val key = KeyFactory.getInstance("RSA").generatePrivate(PKCS8EncodedKeySpec(resource("dsc.pk8")))
            val sod = SODFile("SHA-256", "SHA256withRSA", hashes, key, certificate("dsc.pem")).encoded
            val com = COMFile("1.7", "4.0.0", intArrayOf(LDSFile.EF_DG1_TAG, LDSFile.EF_DG11_TAG, LDSFile.EF_DG12_TAG)).encoded
            return mapOf(
                PassportService.EF_COM to com, PassportService.EF_SOD to sod, PassportService.EF_DG1 to dg1,
                PassportService.EF_DG11 to dg11, PassportService.EF_DG12 to dg12
            )
        }
    }
}
