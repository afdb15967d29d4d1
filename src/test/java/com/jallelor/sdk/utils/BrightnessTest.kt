package com.jallelor.sdk.utils

import android.app.Application
import android.view.WindowManager
import com.jallelor.sdk.cameray.Camera
import com.jallelor.sdk.constant.PortraitActivity
import com.jallelor.sdk.constant.StateHolder
import com.jallelor.sdk.events.CaptureSession.OutcomeEvent
import com.jallelor.sdk.sensor.LightSensor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Brightness control from ambient light. */
@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BrightnessTest {
    @After fun restore() { LightSensor.lux = 20.0; Camera.next = null; Dispatchers.resetMain() }

    /** Holds for as many milliseconds as the level the light gives: 1000 dark, 200 bright, linear between. */
    @Test
    fun ambientLightSetsHowLongBrightnessIsHeld() {
        val lights = listOf(3.0, 15.5, 40.0) // levels 1000, 600 and 200
        val controllers = lights.map { AmbientBrightnessController(200, 1000) }
        fun hold(i: Int, level: Boolean = true): Boolean {
            LightSensor.lux = lights[i]
            return controllers[i].shouldHoldBrightness(level)
        }
        assertEquals(listOf(true, true, true), lights.indices.map { hold(it) })
        Thread.sleep(350)
        assertEquals(listOf(true, true, false), lights.indices.map { hold(it) })
        Thread.sleep(450)
        assertEquals(listOf(true, false, false), lights.indices.map { hold(it) })
        // A false level resets the timer, so holding starts over.
        assertFalse(hold(1, false))
        assertTrue(hold(1))
    }

    @Test
    fun disabledOrInvertedLevelsNeverHold() {
        assertFalse(AmbientBrightnessController(0, 300).shouldHoldBrightness(true))
        assertFalse(AmbientBrightnessController(300, 100).shouldHoldBrightness(true))
    }

    @Test
    fun screenBrightnessIsSetResetAndRestoredOnError() {
        Dispatchers.setMain(Dispatchers.Unconfined)
        val camera = Camera().also { Camera.next = it }
        val activity = Robolectric.buildActivity(PortraitActivity::class.java).setup().get()
        val window = activity.window
        setScreenBrightness(window, 0.8f)
        assertEquals(0.8f, window.attributes.screenBrightness, 0f)
        resetScreenBrightness(window)
        assertEquals(WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE, window.attributes.screenBrightness, 0f)

        // A capture error restores the brightness it carries; one without a brightness leaves it.
        camera.feed.voidIntEvents.tryEmit(OutcomeEvent.Error(0.3f))
        assertEquals(0.3f, window.attributes.screenBrightness, 0f)
        camera.feed.voidIntEvents.tryEmit(OutcomeEvent.Error(null))
        assertEquals(0.3f, window.attributes.screenBrightness, 0f)
        camera.feed.voidIntEvents.tryEmit(OutcomeEvent.Failure)
        assertEquals(StateHolder.LivenessPhase.LIVENESS_SUPPLEMENTARY_FRAME, activity.getState().phase.value)
        camera.feed.voidIntEvents.tryEmit(OutcomeEvent.Cancelled)
        assertTrue(activity.isFinishing)
    }
}
