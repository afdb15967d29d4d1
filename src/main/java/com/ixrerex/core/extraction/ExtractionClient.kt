package com.ixrerex.core.extraction

import android.graphics.Rect
import com.ixrerex.commons.camera.Frame
import com.ixrerex.commons.camera.PreviewProperties
import com.ixrerex.core.MobileContext
import com.ixrerex.core.model.StaticModel
import com.ixrerex.core.models.PhysicalIdScanPartModel
import com.ixrerex.core.persistence.DataManager

/**
 * Extracts data from camera frames. Frames are fed one at a time: the next is taken only after
 * the client set the result of the one before. Updates and results go to the listener.
 */
abstract class ExtractionClient(val context: MobileContext) {

    interface Listener {
        fun onUpdate(update: ExtractionUpdateInterface)
        fun onResult(result: Any)
    }

    var listener: Listener? = null
    var dataManager: DataManager? = null
        private set
    var configurationModel: StaticModel? = null
        private set

    @Volatile
    private var configured = false
    @Volatile
    private var busy = false
    private var centerCropExtractionArea = false
    private var subExtraction = false

    open fun configure(dataManager: DataManager, configurationModel: StaticModel) {
        this.dataManager = dataManager
        this.configurationModel = configurationModel
        subExtraction = (configurationModel as? PhysicalIdScanPartModel)?.isSubExtraction ?: false
        configured = true
    }

    open fun init() {
        busy = false
    }

    open fun destroy() {
        busy = false
    }

    abstract fun process(frame: Frame, previewProperties: PreviewProperties, extractionArea: Rect)

    open fun shouldFeed(): Boolean = configured

    /**
     * Hands the frame to process unless the client is unconfigured, does not want frames, or is
     * still busy with the previous one. Returns whether the frame was taken.
     */
    fun feed(frame: Frame, previewProperties: PreviewProperties, extractionArea: Rect): Boolean {
        synchronized(this) {
            if (!configured || busy || !shouldFeed()) return false
            busy = true
        }
        process(frame, previewProperties, extractionArea)
        return true
    }

    fun setResult(result: Boolean) {
        busy = false
    }

    fun publishUpdate(update: ExtractionUpdateInterface) {
        listener?.onUpdate(update)
    }

    fun publishResult(result: Any) {
        listener?.onResult(result)
    }

    fun setConfigured(configured: Boolean) {
        this.configured = configured
    }

    fun isSubExtraction() = subExtraction

    fun setCenterCropExtractionArea(centerCrop: Boolean) {
        centerCropExtractionArea = centerCrop
    }
}
