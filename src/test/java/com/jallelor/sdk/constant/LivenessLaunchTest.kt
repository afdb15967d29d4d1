package com.jallelor.sdk.constant

import android.app.Application
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.SurfaceTexture
import android.view.View
import com.jallelor.sdk.cameray.Camera
import com.jallelor.sdk.cameray.Orientation
import com.jallelor.sdk.capture.CaptureSession.CaptureSessionKeys
import com.jallelor.sdk.events.FlowEvents.FlowState
import com.jallelor.sdk.model.AssuranceType
import com.jallelor.sdk.statemachine.CameraOptions
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The launcher starts the activity of each orientation; the session reacts to each flow state. */
@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LivenessLaunchTest {
    @Before fun mainIsUnconfined() = Dispatchers.setMain(Dispatchers.Unconfined)
    @After fun resetMainDispatcher() { Dispatchers.resetMain(); Camera.next = null }

    @Test
    fun launcherStartsTheActivityOfEachOrientation() {
        val app = RuntimeEnvironment.getApplication()
        val expected = mapOf(
            Orientation.PORTRAIT to (PortraitActivity::class.java to ActivityInfo.SCREEN_ORIENTATION_PORTRAIT),
            Orientation.LANDSCAPE to (LandscapeActivity::class.java to ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE),
            Orientation.REVERSE_PORTRAIT to (ReversePortraitActivity::class.java to ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT),
            Orientation.REVERSE_LANDSCAPE to (ReverseLandscapeActivity::class.java to ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE),
        )
        for ((orientation, activity) in expected) {
            CameraActivityLauncher(app, CameraOptions(CameraOptions.Camera(orientation)), null)
                .launchActivity(AssuranceType.LIVENESS)
            val intent = shadowOf(app).nextStartedActivity
            assertEquals(activity.first.name, intent.component!!.className)
            assertTrue(intent.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
            // The started activity is declared and runs in its orientation.
            val started = Robolectric.buildActivity(activity.first, intent).setup().get()
            assertEquals(activity.second, started.requestedOrientation)
        }
    }

    @Test(expected = NotImplementedError::class)
    fun livenessWithASurfaceTextureIsNotSupported() {
        val options = CameraOptions(CameraOptions.Camera(Orientation.PORTRAIT))
        CameraActivityLauncher(RuntimeEnvironment.getApplication(), options, SurfaceTexture(0))
            .launchActivity(AssuranceType.LIVENESS)
    }

    @Test
    fun sessionReactsToEachFlowState() {
        val camera = Camera().also { Camera.next = it }
        val holder = Robolectric.buildActivity(PortraitActivity::class.java).setup().get().getState()
        val panel = holder.frameView.controller

        holder.recorder.start("a", "b")
        camera.feed.nestedDoEvents.tryEmit(FlowState.ActiveFlowState(true))
        assertFalse(holder.recorder.running)
        assertEquals(StateHolder.LivenessPhase.LIVENESS_FINISH, holder.phase.value)
        assertEquals(CaptureSessionKeys.KEY_PRIMARY, holder.session.key)

        camera.feed.nestedDoEvents.tryEmit(FlowState.ActiveFlowState(false))
        assertNull(holder.session.key)
        assertEquals(StateHolder.LivenessPhase.LIVENESS_SCAN, holder.phase.value)

        camera.feed.nestedDoEvents.tryEmit(FlowState.SubmitFlowState("Sending", "Please wait", "Hold still", "1/2"))
        assertEquals(View.VISIBLE, panel.visibility)
        assertEquals(listOf("Sending", "Please wait", "Hold still", "1/2"), panel.shown)

        camera.feed.nestedDoEvents.tryEmit(FlowState.PausedFlowState)
        assertEquals(View.GONE, panel.visibility)

        camera.feed.nestedDoEvents.tryEmit(FlowState.FinishedFlowState)
        assertEquals(CaptureSessionKeys.KEY_SECONDARY, holder.session.key)

        camera.feed.nestedDoEvents.tryEmit(FlowState.IdleFlowState)
        assertEquals(StateHolder.LivenessPhase.LIVENESS_SUPPLEMENTARY_FRAME, holder.phase.value)
    }
}
