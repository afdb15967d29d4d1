/*
 * Runs barcode detection as an extraction client: configure builds a scanner, process turns each
 * NV21 frame into a cropped bitmap and submits it, and listeners fold the detections into a shared
 * model before reporting the frame's result. Detected barcodes accumulate across frames,
 * deduplicated by format and raw bytes, until init clears them. A lock keeps process and destroy
 * from running at the same time, so the scanner is not closed while a frame is being submitted.
 * Sub-extraction mode changes the formats requested, the images published and the value returned.
 */
package ixrerex.barcode_vision

import android.graphics.Bitmap
import android.graphics.Rect
import com.google.android.gms.tasks.Task
import barcode.scanner.BarcodeScanner
import barcode.scanner.BarcodeScannerOptions
import barcode.scanner.BarcodeScanning
import com.google.mlkit.vision.barcode.common.Barcode
import image.InputImage
import com.ixrerex.commons.camera.Frame
import com.ixrerex.commons.camera.PreviewProperties
import com.ixrerex.commons.log.Log
import com.ixrerex.commons.log.LogLevel
import com.ixrerex.commons.utils.cropRotateScale
import com.ixrerex.commons.utils.nv21ToBitmap
import com.ixrerex.core.MobileContext
import com.ixrerex.core.extraction.ExtractionClient
import com.ixrerex.core.extraction.ExtractionUpdateInterface
import com.ixrerex.core.extraction.ExtractionUpdateState
import com.ixrerex.core.extraction.barcode.model.BarcodeDataModel
import com.ixrerex.core.model.StaticModel
import com.ixrerex.core.models.PhysicalIdScanPartModel
import com.ixrerex.core.persistence.DataManager
import kotlin.jvm.internal.Ref

class BarcodeVisionClient(context: MobileContext) : ExtractionClient(context) {
    /**
     * Holds every distinct barcode found since the last init; this whole model is what
     * publishResult sends.
     */
    private val barcodeModel = BarcodeDataModel()
    private var scanner: BarcodeScanner? = null
    private val lock: Any = Object()

    init {
        setCenterCropExtractionArea(true)
    }

    override fun configure(dataManager: DataManager, configurationModel: StaticModel) {
        super.configure(dataManager, configurationModel)
        try {
            // Reconfiguring closes the old scanner first; if the steps below then fail, scanner
            // stays null and shouldFeed stops frames.
            if (scanner != null) {
                destroy()
            }
            if (configurationModel !is PhysicalIdScanPartModel) {
                throw IllegalArgumentException("Configuration model should be an instance of ScanPartModel".toString())
            }
            val barcodeFormats = if (isSubExtraction()) {
                // The named arguments select indices 1 until 2, so sub-extraction adds only
                // formats[1] beside formats[0].
                BarcodeFormats.formats.copyOfRange(toIndex = 2, fromIndex = 1)
            } else {
                intArrayOf(0)
            }
            BarcodeScannerOptions
                .Builder()
                .addFormat(BarcodeFormats.formats[0], *barcodeFormats)
                .build()
                .run {
                    scanner = BarcodeScanning.getClient(this)
                }
        } catch (e: Exception) {
            Log.printStackTrace(e)
            setConfigured(false)
        }
    }

    override fun destroy() {
        super.destroy()
        synchronized(lock) {
            scanner?.close()
            scanner = null
        }
    }

    override fun init() {
        super.init()
        barcodeModel.getBarcodes().clear()
    }

    override fun process(
        frame: Frame,
        previewProperties: PreviewProperties,
        extractionArea: Rect,
    ) {
        // Held only while the bitmap is built and the task submitted; the listeners may run after
        // the lock is released.
        synchronized(lock) {
            val found = Ref.BooleanRef()
            val bitmap: Bitmap
            val task: Task<List<Barcode>>
            try {
                bitmap = nv21ToBitmap(
                    frame.byteArray,
                    frame.metadata.size.width,
                    frame.metadata.size.height
                ).cropRotateScale(
                    frame.metadata,
                    previewProperties,
                    extractionArea,
                )
                val fromBitmap = InputImage.fromBitmap(bitmap, 0)
                // With no scanner the frame is dropped without any setResult call.
                task = scanner?.process(fromBitmap) ?: return
            } catch (e: Exception) {
                Log.e(
                    TAG, e
                )
                // A failed conversion or submission reports this frame as not found.
                setResult(result = false)
                return
            }
            val handler: (Any?) -> Unit = BarcodeResultHandler(
                found, this, bitmap, frame, previewProperties, extractionArea
            )
            try {
                // The completion listener reports found.element, so it depends on the success
                // handler having set it; on failure found stays false and false is reported twice,
                // first by onScanFailure.
                task.addOnSuccessListener(handler)
                    .addOnFailureListener { onScanFailure(bitmap, this, it) }
                    .addOnCompleteListener { onScanComplete(this, found, it) }
            } catch (e: Exception) {
                Log.e(
                    TAG, e
                )
                setResult(result = false)
            }
        }
    }

    override fun shouldFeed(): Boolean {
        // Frames are fed only between a successful configure and destroy.
        return scanner != null
    }

    companion object {
        private const val TAG = "BarcodeVisionClient"

        /**
         * Returns true only for a non-empty list in top-level mode; sub-extraction, an empty list
         * or an exception give false. For example, two detections of one QR code with identical
         * bytes add a single ("QR", bytes) pair, and a barcode with null rawBytes is skipped yet
         * the call still returns true in top-level mode.
         */
        fun scanBarcodes(
            client: BarcodeVisionClient,
            barcodesList: List<Barcode>,
            frameBitmap: Bitmap
        ): Boolean {
            try {
                if (barcodesList.isEmpty()) {
                    return false
                }
                barcodesList.forEach { barcodeResult ->
                    barcodeResult.rawBytes?.let { rawBytes ->
                        val format = when (barcodeResult.format) {
                            Barcode.FORMAT_QR_CODE -> "QR"
                            Barcode.FORMAT_PDF417 -> "PDF417"
                            else -> "UNKNOWN"
                        }
                        format to rawBytes
                    }?.let { barcodeInfo ->
                        if (client.barcodeModel.getBarcodes()
                                .find {
                                    // Byte arrays are compared by content, since equality on
                                    // arrays would compare references.
                                    it.first == barcodeInfo.first && it.second.contentEquals(
                                        barcodeInfo.second
                                    )
                                } == null
                        ) {
                            client.barcodeModel.getBarcodes()
                                .add(barcodeInfo)
                        }
                    }
                }
                Log.d("Barcodes found: ${client.barcodeModel.getBarcodes().size}")
                LogLevel.OFF
            } catch (e: Exception) {
                LogLevel.OFF
                return false
            }
            System.gc()

            // Top-level mode hands the frame bitmap on through saveImage; sub-extraction recycles
            // it instead, so it must not be used afterwards.
            if (!client.isSubExtraction()) {
                with(
                    ExtractionUpdateInterface.Companion
                ) {
                    client.publishUpdate(
                        build(
                            ExtractionUpdateState.shotTaken,
                            null
                        )
                    )
                    client.publishUpdate(
                        ExtractionUpdateInterface.build(
                            ExtractionUpdateState.saveImage,
                            frameBitmap
                        )
                    )
                }
            } else {
                frameBitmap.recycle()
            }
            // Published in both modes with the whole accumulated model, not only this frame's
            // barcodes.
            client.publishResult(client.barcodeModel)
            return !client.isSubExtraction()
        }

        fun onScanFailure(bitmap: Bitmap, client: BarcodeVisionClient, result: Exception) {
            Log.d(
                TAG, "Barcode scanner failed: ${result.localizedMessage}"
            )
            // Recycled here because the success path, which would otherwise publish or recycle the
            // bitmap, never runs.
            bitmap.recycle()
            client.setResult(result = false)
        }

        fun onScanComplete(client: BarcodeVisionClient, found: Ref.BooleanRef, result: Task<*>) {
            // Runs after either success or failure; found.element is false unless scanBarcodes
            // returned true.
            client.setResult(result = found.element)
        }
    }
}
