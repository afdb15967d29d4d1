package com.ixrerex.core.extraction

/**
 * A progress update of an extraction: what happened, and its data (for example the picture).
 */
interface ExtractionUpdateInterface {
    val state: ExtractionUpdateState
    val data: Any?

    companion object {
        @JvmStatic
        fun build(state: ExtractionUpdateState, data: Any?): ExtractionUpdateInterface = Update(state, data)
    }

    private class Update(override val state: ExtractionUpdateState, override val data: Any?) : ExtractionUpdateInterface
}
