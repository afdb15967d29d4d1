/*
 * Write side of the SDK's shared state, where every getter returns a mutable Kotlin flow that
 * holders of this interface can both emit into and collect. MutableStateFlow getters hold a latest
 * value such as face state, orientation, sizes, bitmaps, text or counters. MutableSharedFlow
 * getters carry discrete events such as frame indices, surface textures and the many event types.
 * The one non-flow member, reset, is where the implementation restores these flows together.
 */
package com.jallelor.sdk.events;

import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.util.Size;

import com.jallelor.sdk.JalleLorState;
import com.jallelor.sdk.cameray.CameraState;
import com.jallelor.sdk.cameray.CameraState2;
import com.jallelor.sdk.cameray.Orientation;
import com.jallelor.sdk.cameray.VoidSignal;
import com.jallelor.sdk.status.CharState;
import com.jallelor.sdk.face.model.FaceFeature;
import com.jallelor.sdk.facestate.FaceState;
import com.jallelor.sdk.statemachine.IfEvent;
import com.jallelor.sdk.statemachine.SuperState;
import com.jallelor.sdk.statemachine.ThrowEvent;

import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.MutableStateFlow;

import org.jetbrains.annotations.NotNull;

public interface StateStreams {

    /**
     * State flows always hold a current value that each new collector receives first, and
     * assigning a value equal to the current one emits nothing.
     */
    @NotNull MutableStateFlow<FaceState> getFaceState();

    @NotNull MutableStateFlow<CameraState2> getCameraState();

    /**
     * Shared flows carry events with no required current value; how many past events a late
     * collector sees depends on the replay set where the flow is built.
     */
    @NotNull MutableSharedFlow<Integer> getIntEvents();

    /**
     * StreamSource declares getOrientation, getDeviceOrientation, getSurfaceTextures and
     * getSurfaceSize with the same signatures, so a class implementing both interfaces backs each
     * pair with one method and one flow.
     */
    @NotNull MutableStateFlow<Orientation> getOrientation();

    @NotNull MutableStateFlow<CameraState> getCatchState();

    @NotNull MutableStateFlow<Size> getPreviewSize();

    @NotNull MutableStateFlow<CharState> getCharState();

    /**
     * A flow separate from getOrientation even though both carry Orientation; writers must choose
     * the right one.
     */
    @NotNull MutableStateFlow<Orientation> getDeviceOrientation();

    @NotNull MutableStateFlow<CaptureSession.Event> getVoidIfState();

    @NotNull MutableSharedFlow<SurfaceTexture> getSurfaceTextures();

    @NotNull MutableStateFlow<Size> getSurfaceSize();

    @NotNull MutableStateFlow<String> getStringValue();

    @NotNull MutableStateFlow<FlowEvents.FrameEntry> getThisState();

    @NotNull MutableSharedFlow<CaseEvent> getCaseEvents();

    @NotNull MutableSharedFlow<ConstEvent> getConstEvents();

    @NotNull MutableSharedFlow<NewEvent> getNewEvents();

    @NotNull MutableSharedFlow<FlowEvents.NestedNewEvent> getNestedNewEvents();

    @NotNull MutableSharedFlow<FlowEvents.FlowState> getNestedDoEvents();

    /**
     * Because this is a state flow, setting the same count twice in a row reaches collectors only
     * once.
     */
    @NotNull MutableStateFlow<Integer> getCounter();

    @NotNull MutableStateFlow<JalleLorState> getSdkState();

    @NotNull MutableStateFlow<SuperState> getPhaseState();

    @NotNull MutableSharedFlow<String> getMessageEvents();

    @NotNull MutableSharedFlow<ThrowEvent> getThrowEvents();

    @NotNull MutableStateFlow<Bitmap> getPreviewBitmap();

    @NotNull MutableStateFlow<Bitmap> getFrameBitmap();

    @NotNull MutableStateFlow<DoState> getSessionState();

    @NotNull MutableStateFlow<Long> getElapsedMillis();

    @NotNull MutableStateFlow<String> getStatusText();

    @NotNull MutableSharedFlow<IfStateEvent> getIfEvents();

    @NotNull MutableStateFlow<String> getLabel();

    @NotNull MutableSharedFlow<ByteEvent> getByteEvents();

    @NotNull MutableSharedFlow<TryEvent> getTryEvents();

    @NotNull MutableSharedFlow<DoubleEvent> getDoubleEvents();

    @NotNull MutableSharedFlow<VoidSignal> getVoidEvents();

    @NotNull MutableSharedFlow<FaceFeature> getFaceFeatureEvents();

    @NotNull MutableSharedFlow<CaptureSession.VoidDoEvent> getVoidDoEvents();

    @NotNull MutableSharedFlow<CaptureSession.OutcomeEvent> getVoidIntEvents();

    @NotNull MutableSharedFlow<CaptureSession.CaptureCollector> getVoidForEvents();

    @NotNull MutableSharedFlow<IfEvent> getClassIfEvents();
    @NotNull MutableSharedFlow<DefaultEvent> getDefaultEvents();
    @NotNull MutableSharedFlow<Signal> getThrowsEvents();
    @NotNull MutableSharedFlow<UiEvent> getPublicEvents();
    @NotNull MutableSharedFlow<NativeEvent> getNativeEvents();

    /**
     * Takes no arguments and returns nothing; which flows it clears or re-seeds is up to the
     * implementation.
     */
    void reset();
}
