package com.jallelor.sdk.cameray

/** State of the camera device as the listener reports it. */
enum class CameraState { OPENED, CLOSED }

/** State of the camera as the liveness streams carry it. */
enum class CameraState2 { IDLE, PREVIEWING }

/** Marker sent on the void stream. */
class VoidSignal

/** Where the analysed frames come from. */
interface CameraSource

/** Receives camera frames. */
interface FrameListener
