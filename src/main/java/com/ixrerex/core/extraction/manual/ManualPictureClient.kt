package com.ixrerex.core.extraction.manual

import android.graphics.Bitmap
import android.graphics.Rect
import com.ixrerex.commons.camera.Frame
import com.ixrerex.commons.camera.PreviewProperties
import com.ixrerex.commons.utils.cropRotateScale
import com.ixrerex.commons.utils.nv21ToBitmap
import com.ixrerex.core.MobileContext
import com.ixrerex.core.extraction.ExtractionClient
import com.ixrerex.core.extraction.ExtractionUpdateInterface
import com.ixrerex.core.extraction.ExtractionUpdateState
import java.io.ByteArrayOutputStream

/**
 * Takes a picture when the user asks: the next frame after takePicture, cut to the extraction
 * area, is published as the result.
 */
class ManualPictureClient(context: MobileContext) : ExtractionClient(context) {
    @Volatile
    private var pictureRequested = false

    fun takePicture() {
        pictureRequested = true
    }

    override fun shouldFeed(): Boolean = super.shouldFeed() && pictureRequested

    override fun process(frame: Frame, previewProperties: PreviewProperties, extractionArea: Rect) {
        pictureRequested = false
        val bitmap = nv21ToBitmap(frame.byteArray, frame.metadata.size.width, frame.metadata.size.height)
            .cropRotateScale(frame.metadata, previewProperties, extractionArea)
        publishUpdate(ExtractionUpdateInterface.build(ExtractionUpdateState.shotTaken, null))
        publishUpdate(ExtractionUpdateInterface.build(ExtractionUpdateState.saveImage, bitmap))
        val jpeg = ByteArrayOutputStream().also { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }.toByteArray()
        publishResult(ManualPictureModel(jpeg, bitmap.width, bitmap.height))
        setResult(result = true)
    }
}
