package com.jallelor.sdk.facestate

/** Whether a face is in view. */
enum class FaceState { NO_FACE, FACE }
