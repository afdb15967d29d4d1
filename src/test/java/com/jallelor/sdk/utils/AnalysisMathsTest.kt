package com.jallelor.sdk.utils

import android.app.Application
import android.graphics.RectF
import android.os.Looper
import android.util.Size
import android.view.Surface
import com.jallelor.sdk.cameray.Orientation
import com.jallelor.sdk.constant.DisplayOrientation
import com.jallelor.sdk.flags.Stopwatch
import com.jallelor.sdk.numeric.SampleCursor
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDisplay
import org.robolectric.annotation.Config
import java.time.Duration

/** Smoothing, sample windows and interpolated sampling, transitions, view-fit geometry, orientations. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AnalysisMathsTest {

    @Test
    fun smoothingFollowsNewValuesOverTime() {
        val filter = SmoothingFilter(1.0)
        assertEquals(0.0, filter.smooth(0.0), 0.0)
        Thread.sleep(100)
        // After about 0.1 s with a 1 s time constant, a step to 10 moves the value only slightly.
        val moved = filter.smooth(10.0)
        assertTrue("$moved", moved > 0.1 && moved < 2.0)

        // The edges follow with the smoother's time constant: 0.01 s almost at once, 10 s hardly.
        val rects = RectSmoother(0.01)
        val slow = RectSmoother(10.0)
        rects.updateFrom(RectF(10f, 20f, 110f, 220f))
        slow.updateFrom(RectF(10f, 20f, 110f, 220f))
        assertEquals(RectF(10f, 20f, 110f, 220f), rects.getRect())
        Thread.sleep(100)
        rects.updateFrom(RectF(20f, 20f, 110f, 220f))
        slow.updateFrom(RectF(20f, 20f, 110f, 220f))
        assertTrue("${rects.getRect().left}", rects.getRect().left > 18.5f && rects.getRect().left < 20f)
        assertTrue("${slow.getRect().left}", slow.getRect().left > 10f && slow.getRect().left < 11f)
        rects.resetFilters()
        rects.updateFrom(RectF(0f, 0f, 5f, 5f))
        assertEquals(RectF(0f, 0f, 5f, 5f), rects.getRect())
    }

    @Test
    fun stopwatchAndFloatAnimatorFollowTheClock() {
        val watch = Stopwatch()
        watch.start()
        Thread.sleep(120)
        watch.stop()
        assertTrue(watch.isStarted)
        assertTrue("${watch.elapsed}", watch.elapsed in 120L..2000L)

        // Played once over its duration: the values only rise, and it has ended at its end value.
        val values = ArrayList<Float>()
        val animator = AnimatorFactory.createFloatAnimator(0f, 1f, 100) { values.add(it) }
        animator.start()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150))
        assertFalse(animator.isRunning)
        assertEquals(values.sorted(), values)
        assertEquals(1f, values.last(), 0f)
    }

    @Test
    fun sampleWindowKeepsTheLatestSamplesAndExtremes() {
        val window = SampleWindow(2)
        window.addSample(3.0)
        window.addSample(5.0)
        assertEquals(4.0, window.average, 1e-6)
        window.addSample(9.0) // overwrites 3
        assertEquals(7.0, window.average, 1e-6)
        assertEquals(3.0, window.min, 0.0)
        assertEquals(9.0, window.max, 0.0)
        assertEquals(3, window.count)
    }

    @Test
    fun sampleCursorInterpolatesBetweenItsTables() {
        val base = floatArrayOf(0f, 10f)
        val step = floatArrayOf(100f, 20f)
        val cursor = SampleCursor(base, step)
        // Not yet started: the step table.
        assertArrayEquals(step, cursor.samples, 0f)
        // From base to step over position * 15 / 80 ms: 1600 gives 300 ms.
        cursor.setPosition(1600)
        cursor.rebuildGenerator()
        val early = cursor.samples
        assertTrue(early[0] < 100f && early[1] < 20f)
        Thread.sleep(400)
        assertArrayEquals(step, cursor.samples, 0f)
        // reset() runs back from step to base over one second.
        cursor.reset()
        assertTrue(cursor.samples[0] > 50f)
    }

    @Test
    fun viewFitGeometry() {
        assertEquals(RectF(54f, 312f, 1026f, 1608f), ViewFitGeometry.centeredRect(1080, 1920))
        assertEquals(RectF(162.5f, 50f, 837.5f, 950f), ViewFitGeometry.centeredRect(1000, 1000))
        assertArrayEquals(floatArrayOf(1f / 6, 5f / 6), ViewFitGeometry.computeCropFractions(Size(2000, 1000), Size(4, 3)), 1e-4f)
        assertArrayEquals(floatArrayOf(0f, 1f), ViewFitGeometry.computeCropFractions(Size(1000, 2000), Size(4, 3)), 0f)
        assertArrayEquals(floatArrayOf(0.6875f, 0.3125f), ViewFitGeometry.computeFitFractions(Size(1000, 2000), Size(4, 3)), 1e-6f)
        assertArrayEquals(floatArrayOf(1f, 0f), ViewFitGeometry.computeFitFractions(Size(2000, 1000), Size(4, 3)), 0f)
        assertEquals(4f, ViewFitGeometry.interpolate(10f, 0.25f, 2f), 1e-6f)
        assertEquals(0f, ViewFitGeometry.interpolate(-10f, 0.5f, 2f), 0f)
        assertEquals(RectF(10f, 20f, 90f, 180f), ViewFitGeometry.insetRect(RectF(0f, 0f, 100f, 200f), 20f))
    }

    @Test
    fun orientationSwitching() {
        assertEquals(Orientation.LANDSCAPE, OrientationUtils.combine(Orientation.REVERSE_LANDSCAPE, Orientation.REVERSE_PORTRAIT))
        assertEquals(Orientation.PORTRAIT, OrientationUtils.combine(Orientation.LANDSCAPE, Orientation.REVERSE_LANDSCAPE))
        assertArrayEquals(floatArrayOf(1f, 1f, 1f, 0f, 0f, 1f, 0f, 0f), OrientationUtils.textureCoords(Orientation.LANDSCAPE), 0f)
        val cases = Orientation.values().map { OrientationSwitchMap.ORIENTATION[it.ordinal] }
        assertEquals(listOf(4, 1, 2, 3), cases)

        // A portrait-natural display gives its own rotation; turned half round it is reverse portrait.
        val app = RuntimeEnvironment.getApplication()
        assertEquals(Orientation.PORTRAIT, DisplayOrientation.getDeviceOrientation(app))
        shadowOf(ShadowDisplay.getDefaultDisplay()).setRotation(Surface.ROTATION_180)
        assertEquals(Orientation.REVERSE_PORTRAIT, DisplayOrientation.getDeviceOrientation(app))
    }
}
