/*
 * Read side of the SDK's streams. Most getters return StateFlow or SharedFlow, whose declared
 * types allow only collecting. Several return mutable flows that callers may also write to: frame
 * indices, both orientations, surface textures, the command stream, surface size, the LuxCurve
 * state and focus requests. getCameraOwner is the one member that returns no flow.
 */
package com.jallelor.sdk.events;

import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.util.Size;

import com.jallelor.sdk.cameray.CameraState2;
import com.jallelor.sdk.cameray.Orientation;
import com.jallelor.sdk.facestate.FaceState;
import com.jallelor.sdk.statemachine.CameraOptions;
import com.jallelor.sdk.utils.LuxCurve;

import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.StateFlow;

import org.jetbrains.annotations.NotNull;

public interface StreamSource {

    @NotNull StateFlow<FaceState> getFaceStateFlow();

    @NotNull StateFlow<CameraState2> getCameraStateFlow();

    @NotNull MutableSharedFlow<Integer> getFrameIndicesFlow();

    @NotNull MutableStateFlow<Orientation> getOrientation();

    @NotNull MutableStateFlow<Orientation> getDeviceOrientation();

    /**
     * Despite its name, this flow carries FlowEvents.FrameEntry values.
     */
    @NotNull StateFlow<FlowEvents.FrameEntry>  getFlashStateFlow();

    @NotNull SharedFlow<DefaultEvent> getResultStream();

    @NotNull SharedFlow<DoState> getFrameEventStream();

    @NotNull MutableSharedFlow<SurfaceTexture> getSurfaceTextures();
    /**
     * Mutable, so callers can emit Signal commands as well as observe them.
     */
    @NotNull MutableSharedFlow<Signal> getCommandStream();
    @NotNull MutableStateFlow<Size> getSurfaceSize();

    @NotNull SharedFlow<FlowEvents.NestedNewEvent> getCaptureEventStream();

    @NotNull SharedFlow<FlowEvents.FlowState> getExposureEventStream();

    @NotNull StateFlow<Bitmap>  getBitmapStream();

    @NotNull StateFlow<String> getStatusStream();

    @NotNull
    StateFlow<Size> getSizeState();

    @NotNull
    CameraOptions.Owner getCameraOwner();

    /**
     * Holds LuxCurve values and is separate from getStatusStream, which carries String.
     */
    @NotNull
    MutableStateFlow<LuxCurve> getStatusStateFlow();

    @NotNull MutableSharedFlow<CaptureSession.VoidDoEvent> getFocusRequestStream();

    @NotNull SharedFlow<CaptureSession.OutcomeEvent> getErrorStream();

    @NotNull SharedFlow<CaptureSession.CaptureCollector> getFocusEventStream();

    @NotNull StateFlow<CaptureSession.Event> getZoomStateFlow();

}
