package com.ixrerex.defaultui

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.nfc.NfcAdapter
import android.nfc.Tag
import android.os.Bundle
import android.os.Looper
import androidx.camera.core.CameraState
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import com.ixrerex.commons.obfuscate.StringDeobfuscator
import com.ixrerex.core.enums.EMRTDStatus
import com.ixrerex.core.environment.Environment
import com.ixrerex.core.extraction.nfc.scanpart.NfcResult
import com.ixrerex.core.extraction.barcode.model.BarcodeDataModel
import com.ixrerex.sdk.enums.IxrerexDataCenter
import com.ixrerex.sdk.result.IxrerexResult
import ixrerex.nfc.NfcReadTest
import ixrerex.nfc.ShadowChipIsoDep
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URL
import java.time.Duration
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import stubdevices.ixrerex.CameraDevice
import stubservers.ixrerex.IxrerexServer

/**
 * Started as AppActivity.ixrerexStart starts it: the url's token and the data centre's name.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, shadows = [ShadowChipIsoDep::class])
class IxrerexActivityTest {
    private val server = IxrerexServer()

    @Before
    fun setUp() {
        CameraDevice.reset()
        System.setProperty(Environment.SERVER_URL_SETTING, server.url)
    }

    @After
    fun tearDown() {
        server.close()
        System.clearProperty(Environment.SERVER_URL_SETTING)
        System.clearProperty(Environment.CDN_URL_SETTING)
        System.clearProperty(StringDeobfuscator.PATH_SETTING)
    }

    private fun start(token: String, dataCenter: IxrerexDataCenter): ActivityController<IxrerexActivity> {
        val intent = Intent(Intent.ACTION_MAIN).setClassName("com.games.poker.no4.us.w2k", IxrerexActivity::class.java.name)
            .putExtra("com.ixrerex.defaultui.IxrerexActivity.EXTRA_TOKEN", token)
            .putExtra("com.ixrerex.defaultui.IxrerexActivity.EXTRA_DATACENTER", dataCenter.toString())
        return Robolectric.buildActivity(IxrerexActivity::class.java, intent).setup()
    }

    private fun runUntil(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20000
        while (!condition() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    private fun result(activity: Activity): IxrerexResult? =
        shadowOf(activity).resultIntent?.getSerializableExtra(IxrerexActivity.EXTRA_RESULT, IxrerexResult::class.java)

    /** Feeds the back camera (sensor turned 90 degrees) a frame showing a PDF417 in the middle of the screen. */
    private fun feedDocumentFrame(): Boolean {
        val matrix = MultiFormatWriter().encode("ID-DOC-4711", BarcodeFormat.PDF_417, 0, 0)
        val portraitWidth = 1080
        val portraitHeight = 1920
        val left = (portraitWidth - matrix.width * 3) / 2
        val top = (portraitHeight - matrix.height * 3) / 2
        val width = portraitHeight
        val height = portraitWidth
        val y = ByteArray(width * height) { 255.toByte() }
        for (row in 0 until height) for (col in 0 until width) {
            // the sensor pixel (col, row) shows the screen pixel (height - 1 - row, col)
            val px = (height - 1 - row - left) / 3
            val py = (col - top) / 3
            if (height - 1 - row >= left && col >= top && px < matrix.width && py < matrix.height && matrix.get(px, py)) {
                y[row * width + col] = 0
            }
        }
        val chroma = ByteArray(width * height / 2) { 128.toByte() }
        return CameraDevice.feed(width, height, y, chroma, chroma, width, width, 2)
    }

    /** A CDN that answers as the server stand-in's does, after a pause as a distant one would. */
    private fun slowCdn(): HttpServer = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
        createContext("/") { exchange ->
            Thread.sleep(300)
            val body = URL(server.cdnUrl + exchange.requestURI.path).readBytes()
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        start()
    }

    @Test
    fun scansTheSessionsPartsAndReturnsTheResult() {
        NfcReadTest.presentChip(server)
        val cdn = slowCdn()
        System.setProperty(Environment.CDN_URL_SETTING, "http://127.0.0.1:${cdn.address.port}")
        val mrz = JSONObject().put("documentNumber", "P1234567").put("dateOfBirth", "800101").put("dateOfExpiry", "300101")
        val parts = JSONArray().put(JSONObject().put("name", "nfc").put("country", "AUT").put("nfc", true).put("mrz", mrz))
            .put(JSONObject().put("name", "barcode"))
        val activity = start(server.issueToken("SG", parts), IxrerexDataCenter.SG).get()

        // The chip is held to the phone once the NFC part has put the reader on
        val adapter = NfcAdapter.getDefaultAdapter(activity)
        runUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); activity.isFinishing || shadowOf(adapter).isInReaderMode }
        shadowOf(adapter).dispatchTagDiscovered(Tag.createMockTag(byteArrayOf(1, 2, 3, 4), intArrayOf(3), arrayOf(Bundle()), 0L))
        runUntil { activity.isFinishing || feedDocumentFrame() }
        runUntil { activity.isFinishing }

        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val result = result(activity)!!
        assertNull(result.error)
        assertEquals(EMRTDStatus.VERIFIED, (result.parts["nfc"] as NfcResult).verificationStatus)
        val barcodes = (result.parts["barcode"] as BarcodeDataModel).getBarcodes()
        assertEquals("ID-DOC-4711", String(barcodes.single().second))
        cdn.stop(0)
    }

    @Test
    fun aTokenAskedAtAnotherDataCentreGivesItsErrorCode() {
        val wrongCentre = start(server.issueToken("US", JSONArray()), IxrerexDataCenter.EU).get()
        runUntil { wrongCentre.isFinishing }

        assertEquals("wrong_datacenter", result(wrongCentre)!!.error!!.code)

        // An answer that is not JSON, such as a gateway's error page, ends the scan with an error too
        val gateway = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
            createContext("/") { exchange ->
                val body = "<html>Bad gateway</html>".toByteArray()
                exchange.sendResponseHeaders(502, body.size.toLong())
                exchange.responseBody.use { it.write(body) }
            }
            start()
        }
        System.setProperty(Environment.SERVER_URL_SETTING, "http://127.0.0.1:${gateway.address.port}")
        val errorPage = start(server.issueToken("EU", JSONArray()), IxrerexDataCenter.EU).get()
        runUntil { errorPage.isFinishing }
        assertEquals("invalid_response", result(errorPage)!!.error!!.code)
        gateway.stop(0)
    }

    @Test
    fun aFailingCameraEndsTheScanWithCameraError() {
        val activity = start(server.issueToken("EU", JSONArray().put(JSONObject().put("name", "barcode"))), IxrerexDataCenter.EU).get()
        runUntil { CameraDevice.boundLensFacing != null }

        CameraDevice.fail(CameraState.ERROR_CAMERA_FATAL_ERROR)
        runUntil { activity.isFinishing }

        assertEquals("camera_error", result(activity)!!.error!!.code)
    }

    @Test
    fun goingBackCancelsWithNoResultData() {
        val activity = start(server.issueToken("EU", JSONArray().put(JSONObject().put("name", "picture"))), IxrerexDataCenter.EU).get()
        runUntil { activity.captureButton.visibility == android.view.View.VISIBLE }

        @Suppress("DEPRECATION")
        activity.onBackPressed()

        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).resultCode)
        assertNull(shadowOf(activity).resultIntent)
    }
}
