package com.jallelor.sdk.statemachine

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Rect
import android.util.Size
import android.view.View
import com.jallelor.sdk.cameray.Camera
import com.jallelor.sdk.cameray.Orientation
import com.jallelor.sdk.constant.CaptureLoading
import com.jallelor.sdk.constant.CountdownCompleteEmitter
import com.jallelor.sdk.constant.PromptMessage
import com.jallelor.sdk.constant.StateHolder
import com.jallelor.sdk.events.CaptureSession
import com.jallelor.sdk.events.DoState
import com.jallelor.sdk.events.FlowEvents
import com.jallelor.sdk.statemachine.ScopedMachine.Event
import com.jallelor.sdk.statemachine.ScopedMachine.SideEffect
import com.jallelor.sdk.statemachine.ScopedMachine.State
import com.tinder.StateMachine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The state machine's transitions and the camera flows that drive the liveness screen. */
@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StateMachineFlowsTest {
    @Before fun mainIsUnconfined() = Dispatchers.setMain(Dispatchers.Unconfined)
    @After fun resetMainDispatcher() = Dispatchers.resetMain()

    @Test
    fun transitionsAndTheirSideEffects() {
        var ready = false
        val machine = ScopedMachine({ ready }, Dispatchers.Unconfined)
        val sm = machine.stateMachine

        sm.transition(Event.Begin("go"))
        sm.transition(Event.Check)
        assertSame(State.Active, sm.state)
        ready = true
        sm.transition(Event.Check)
        assertSame(State.InitialState, sm.state)
        sm.transition(Event.IntEvent(7))
        sm.transition(Event.NewEvent("act"))
        // Begin has no handler in InitialState: the transition is invalid and has no side effect.
        assertTrue(sm.transition(Event.Begin("late")) is StateMachine.Transition.Invalid)

        val effects = machine.sideEffects.replayCache
        assertEquals(listOf("Start", "Idle", "IntEffect", "DoEffect"), effects.map { it.javaClass.simpleName })
        assertEquals("go", (effects[0] as SideEffect.Start).payload)
        assertEquals(7, (effects[2] as SideEffect.IntEffect).event.value)
        assertEquals("act", (effects[3] as SideEffect.DoEffect).action)
    }

    @Test
    fun frameIndicesOfTheCameraDriveTheMachine() {
        val camera = Camera()
        val machine = ScopedMachine({ true }, Dispatchers.Unconfined)
        machine.attach(camera.streams())
        machine.stateMachine.transition(Event.Check)
        camera.feed.intEvents.tryEmit(3)
        assertEquals(3, (machine.sideEffects.replayCache.last() as SideEffect.IntEffect).event.value)
    }

    @Test
    fun cameraFlowsDriveTheScreen() {
        val camera = Camera()
        val sizes = mutableListOf<Size>()
        val holder = StateHolder(RuntimeEnvironment.getApplication(), camera.streams()) { sizes += it }
        StateHolder.drive(holder, holder)

        // Each orientation stream reads under its own name.
        camera.feed.deviceOrientation.value = Orientation.LANDSCAPE
        assertEquals(Orientation.LANDSCAPE, camera.streams().deviceOrientation.value)
        assertEquals(Orientation.PORTRAIT, camera.streams().orientation.value)

        // Frames: a frame shows on the overlay, an empty one hides it.
        val bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)
        camera.feed.thisState.value = FlowEvents.FrameEntry(bitmap)
        assertEquals(View.VISIBLE, holder.overlayView.visibility)
        camera.feed.thisState.value = FlowEvents.FrameEntry(null)
        assertEquals(View.INVISIBLE, holder.overlayView.visibility)

        // Preview size reaches the listener.
        camera.feed.previewSize.value = Size(1280, 720)
        assertEquals(listOf(Size(0, 0), Size(1280, 720)), sizes)

        // A prompt becomes the screen state and starts recording its session.
        camera.feed.voidForEvents.tryEmit(CaptureSession.CaptureCollector("s-1", "Turn left", "Please turn left"))
        assertEquals(PromptMessage("Turn left", "Please turn left"), (holder.state.value as CaptureLoading).prompt)
        assertEquals("s-1", holder.sink.sessionId)
        assertTrue(holder.recorder.running)

        // Blur progress is inverted; the face box goes to the sink with the frame size.
        camera.feed.nestedNewEvents.tryEmit(FlowEvents.NestedNewEvent(0.25))
        assertEquals(0.75f, holder.sink.innerBlurProgress, 0f)
        camera.feed.intEvents.tryEmit(1)
        camera.feed.sessionState.value = DoState(Rect(1, 2, 30, 40))
        assertEquals(Rect(1, 2, 30, 40), holder.sink.faceRect)
        assertEquals(Size(1280, 720), holder.sink.frameSize)

        // Texts show only while the screen is connected.
        holder.texts.tryEmit("hidden")
        holder.view.connected = true
        holder.texts.tryEmit("Hold still")
        assertEquals("Hold still", holder.textView.text.toString())
        holder.texts.tryEmit("hidden")
        holder.view.connected = false
        holder.texts.tryEmit("dropped")
        assertEquals("hidden", holder.textView.text.toString())

        // The countdown's end goes out on the shared capture event flow.
        runBlocking { CountdownCompleteEmitter(holder).emitCountdownComplete() }
        assertEquals(CaptureSession.VoidDoEvent.COUNTDOWN_COMPLETE, StateHolder.sessionState().captureEvents().replayCache.last())
    }
}
