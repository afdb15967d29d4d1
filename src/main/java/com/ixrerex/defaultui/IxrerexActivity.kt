package com.ixrerex.defaultui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.Button

import com.ixrerex.camerax.CameraXManager
import com.ixrerex.commons.camera.CameraCallbackInterface
import com.ixrerex.commons.camera.Frame
import com.ixrerex.commons.camera.PreviewProperties
import com.ixrerex.commons.log.Log
import com.ixrerex.core.Controller
import com.ixrerex.core.MobileContext
import com.ixrerex.core.environment.Environment
import com.ixrerex.core.extraction.ExtractionClient
import com.ixrerex.core.extraction.ExtractionUpdateInterface
import com.ixrerex.core.extraction.manual.ManualPictureClient
import com.ixrerex.core.models.MrzDataModel
import com.ixrerex.core.models.PhysicalIdScanPartModel
import com.ixrerex.core.models.SelectionModel
import com.ixrerex.core.network.ByteArrayDownloadTask
import com.ixrerex.core.overlay.Overlay
import com.ixrerex.core.plugins.ExtractionPlugin
import com.ixrerex.core.plugins.ScanPartPlugin
import com.ixrerex.core.scanpart.ScanPart
import com.ixrerex.core.views.CameraScanView
import com.ixrerex.sdk.credentials.IxrerexIDCredential
import com.ixrerex.sdk.enums.IxrerexDataCenter
import com.ixrerex.sdk.interfaces.IxrerexScanPartInterface
import com.ixrerex.sdk.result.IxrerexError
import com.ixrerex.sdk.result.IxrerexResult

import kotlinx.coroutines.joinAll
import kotlinx.coroutines.runBlocking
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

import java.io.IOException
import java.io.InputStream
import java.io.Serializable
import java.net.HttpURLConnection
import java.net.URL

/**
 * The SDK's default UI: started for result with EXTRA_TOKEN and EXTRA_DATACENTER, it asks the
 * data centre's server for the session the token stands for, runs the session's scan parts in
 * order through the plugins (extraction parts on camera frames, scan-part plugins such as NFC on
 * their own), and finishes with an IxrerexResult in EXTRA_RESULT. Going back cancels the scan
 * with no result data.
 */
class IxrerexActivity : Activity(), IxrerexScanPartInterface {

    private val handler = Handler(Looper.getMainLooper())
    private lateinit var controller: Controller
    private lateinit var scanView: CameraScanView
    private val pending = ArrayDeque<JSONObject>()
    private val results = LinkedHashMap<String, Serializable?>()

    private var camera: CameraXManager? = null
    private var client: ExtractionClient? = null
    private var scanPart: ScanPart<*>? = null
    private var finished = false

    /** The button that takes a manual picture; shown while a picture part runs. */
    lateinit var captureButton: Button
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val token = intent.getStringExtra(EXTRA_TOKEN)
        if (token == null) {
            finishWith(IxrerexResult(IxrerexError("token_missing", "No authorization token")))
            return
        }
        val dataCenter = IxrerexDataCenter.valueOf(intent.getStringExtra(EXTRA_DATACENTER) ?: IxrerexDataCenter.EU.toString())
        controller = Controller(MobileContext(this))
        scanView = CameraScanView(this)
        captureButton = Button(this).apply {
            text = "Take picture"
            visibility = android.view.View.GONE
            setOnClickListener { (client as? ManualPictureClient)?.takePicture() }
        }
        scanView.addView(captureButton)
        setContentView(scanView)
        Thread {
            val session = try {
                fetchSession(token, dataCenter)
            } catch (e: IOException) {
                Log.e(TAG, e)
                IxrerexError("network_error", e.message)
            } catch (e: JSONException) {
                Log.e(TAG, e)
                IxrerexError("invalid_response", e.message)
            }
            handler.post {
                when (session) {
                    is IxrerexError -> finishWith(IxrerexResult(session))
                    is JSONArray -> startSession(session)
                }
            }
        }.start()
    }

    /**
     * The session's scan parts, or the server's error.
     */
    private fun fetchSession(token: String, dataCenter: IxrerexDataCenter): Any {
        val connection = URL(Environment.serverUrl(dataCenter) + "/v1/session").openConnection() as HttpURLConnection
        connection.setRequestProperty("Authorization", "Bearer $token")
        connection.setRequestProperty("X-Data-Center", dataCenter.toString())
        try {
            val status = connection.responseCode
            val stream = if (status == HttpURLConnection.HTTP_OK) connection.inputStream else connection.errorStream
            val body = JSONObject(stream?.use(InputStream::readBytes)?.toString(Charsets.UTF_8) ?: "{}")
            if (status != HttpURLConnection.HTTP_OK) {
                return IxrerexError(body.optString("error", "http_$status"), "Server answered $status")
            }
            return body.getJSONArray("parts")
        } finally {
            connection.disconnect()
        }
    }

    private fun startSession(parts: JSONArray) {
        if (finished) return
        controller.plugins<ScanPartPlugin>().forEach {
            try {
                it.preload(controller)
            } catch (e: Exception) {
                Log.printStackTrace(e)
            }
        }
        for (i in 0 until parts.length()) pending.add(parts.getJSONObject(i))
        // The parts are chosen once the preloads' downloads (the NFC certificates) have ended
        val downloads = ByteArrayDownloadTask.running.toList()
        Thread {
            runBlocking { downloads.joinAll() }
            handler.post { runNextPart() }
        }.start()
    }

    private fun runNextPart() {
        if (finished) return
        val part = pending.removeFirstOrNull() ?: return finishWith(IxrerexResult(parts = results))
        val name = part.getString("name")
        val model = PhysicalIdScanPartModel(
            name,
            SelectionModel(
                SelectionModel.CountryModel(part.optString("country", "")),
                SelectionModel.VariantModel(mapOf(CREDENTIAL_PART to SelectionModel.PartModel(part.optBoolean("nfc"))))
            ),
            CREDENTIAL_PART,
            part.optJSONObject("mrz")?.let {
                MrzDataModel(it.getString("documentNumber"), it.getString("dateOfBirth"), it.getString("dateOfExpiry"))
            }
        )
        val extraction = EXTRACTION_PLUGINS[name]?.let { pluginClass ->
            controller.plugins<ExtractionPlugin>().firstOrNull { it.javaClass.name == pluginClass }
        }
        if (extraction != null) {
            runExtraction(extraction, model)
            return
        }
        val plugin = controller.plugins<ScanPartPlugin>().firstOrNull { it.isApplicableFor(controller, model) }
        if (plugin == null) {
            // The device or document cannot do this part (for example no NFC): it is left out
            results[name] = null
            runNextPart()
            return
        }
        scanPart = plugin.getScanPart(controller, IxrerexIDCredential(), model, this).also { it.start(this) }
    }

    private fun runExtraction(plugin: ExtractionPlugin, model: PhysicalIdScanPartModel) {
        val client = plugin.getExtractionClient(controller)
        val overlay: Overlay = plugin.getOverlay(controller.context)
        scanView.addView(overlay)
        client.configure(controller.dataManager, model)
        client.init()
        client.listener = object : ExtractionClient.Listener {
            override fun onUpdate(update: ExtractionUpdateInterface) {}

            override fun onResult(result: Any) {
                handler.post { endExtraction(overlay, model.name, result as? Serializable) }
            }
        }
        this.client = client
        captureButton.visibility = if (client is ManualPictureClient) android.view.View.VISIBLE else android.view.View.GONE
        val camera = controller.plugins<CameraXManager>().first()
        this.camera = camera
        camera.setup(this, scanView, object : CameraCallbackInterface {
            override fun onCameraAvailable(flashSupported: Boolean) {}

            override fun onPreviewAvailable(previewProperties: PreviewProperties) {}

            override fun onPreviewFrame(frame: Frame) {
                client.feed(frame, camera.previewProperties, overlay.getExtractionArea(camera.previewProperties))
            }

            override fun onCameraFallback() {
                handler.post { finishWith(IxrerexResult(IxrerexError("camera_error", "The camera failed"))) }
            }
        })
    }

    private fun endExtraction(overlay: Overlay, name: String, result: Serializable?) {
        if (client == null) return
        results[name] = result
        stopExtraction()
        scanView.removeView(overlay)
        runNextPart()
    }

    private fun stopExtraction() {
        client?.listener = null
        client?.destroy()
        client = null
        camera?.destroy()
        camera = null
        captureButton.visibility = android.view.View.GONE
    }

    override fun onScanPartResult(name: String, result: Serializable?) {
        handler.post {
            if (scanPart == null) return@post
            scanPart?.stop()
            scanPart = null
            results[name] = result
            runNextPart()
        }
    }

    override fun onScanPartError(name: String, code: String, message: String?) {
        Log.e(TAG, "$name: $code $message")
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        cleanUp()
        finished = true
        setResult(RESULT_CANCELED)
        finish()
    }

    override fun onDestroy() {
        cleanUp()
        if (::controller.isInitialized) controller.plugins<ScanPartPlugin>().forEach { it.unload() }
        super.onDestroy()
    }

    private fun cleanUp() {
        if (!::controller.isInitialized) return
        stopExtraction()
        scanPart?.stop()
        scanPart = null
    }

    private fun finishWith(result: IxrerexResult) {
        if (finished) return
        finished = true
        cleanUp()
        setResult(RESULT_OK, Intent().putExtra(EXTRA_RESULT, result))
        finish()
    }

    companion object {
        private const val TAG = "IxrerexActivity"
        private const val CREDENTIAL_PART = "front"
        private val EXTRACTION_PLUGINS = mapOf(
            "barcode" to "ixrerex.barcode_vision.BarcodeVisionPlugin",
            "picture" to "com.ixrerex.core.extraction.manual.ManualPicturePlugin"
        )

        const val EXTRA_TOKEN = "com.ixrerex.defaultui.IxrerexActivity.EXTRA_TOKEN"
        const val EXTRA_DATACENTER = "com.ixrerex.defaultui.IxrerexActivity.EXTRA_DATACENTER"
        const val EXTRA_RESULT = "com.ixrerex.defaultui.IxrerexActivity.EXTRA_RESULT"
    }
}
