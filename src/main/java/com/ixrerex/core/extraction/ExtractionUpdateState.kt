package com.ixrerex.core.extraction

enum class ExtractionUpdateState {
    shotTaken, saveImage, processing
}
