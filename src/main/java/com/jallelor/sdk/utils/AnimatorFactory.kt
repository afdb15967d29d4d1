/*
 * Builds ValueAnimator instances whose update listeners cast each frame's animated value and pass
 * it to a callback the caller supplies. Float animators go through createRepeatingFloatAnimator,
 * and the point animator adds a circle mapping and a repeat listener on top of it. No method here
 * calls start(), so callers must start the returned animator themselves.
 */
package com.jallelor.sdk.utils

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.graphics.PointF
import android.view.animation.AccelerateDecelerateInterpolator
import kotlin.math.sqrt

object AnimatorFactory {
    /**
     * Interpolates packed ARGB colors over 200 ms with ease-in/ease-out timing, so the callback
     * receives blended color ints.
     */
    fun createArgbAnimator(startColor: Int, endColor: Int, callback: (Int) -> Unit): ValueAnimator {
        return ValueAnimator.ofArgb(startColor, endColor).setDuration(200).apply {
            interpolator = AccelerateDecelerateInterpolator()
            addUpdateListener { animator -> dispatchIntUpdate(callback, animator) }
        }
    }


    fun createFloatAnimator(
        start: Float,
        end: Float,
        duration: Long,
        callback: (Float) -> Unit
    ): ValueAnimator {
        // A repeat count of 0 fails the check below, so the animator keeps its default single run
        // and repeatMode is not applied.
        return createRepeatingFloatAnimator(start, end, duration, 0, ValueAnimator.RESTART, callback)
    }

    fun createRepeatingFloatAnimator(
        start: Float,
        end: Float,
        duration: Long,
        repeatCount: Int,
        repeatMode: Int,
        callback: (Float) -> Unit
    ): ValueAnimator {
        return ValueAnimator.ofFloat(start, end)
            .also { it.duration = duration }
            .apply {
                // Repeat settings apply only to a positive count or ValueAnimator.INFINITE (-1)
                if (repeatCount > 0 || repeatCount == -1) {
                    // Other negative counts, such as -2, skip this branch and leave the default of
                    // one run.
                    this.repeatCount = repeatCount
                    this.repeatMode = repeatMode
                }
            }.apply {
                addUpdateListener { animator -> dispatchFloatUpdate(callback, animator) }
            }
    }

    fun createIntAnimator(callback: (Int) -> Unit): ValueAnimator {
        // Counts down from 180 to 0 over 200 ms with the animator's default interpolator.
        return createIntAnimator(180, 0, 200, 0, 1, callback)
    }

    private fun createIntAnimator(
        from: Int,
        to: Int,
        duration: Long,
        repeatCount: Int,
        repeatMode: Int,
        callback: (Int) -> Unit
    ): ValueAnimator {
        return ValueAnimator.ofInt(from, to)
            .also { it.duration = duration }
            .apply {
                addUpdateListener { animator ->  forwardIntUpdate(callback, animator) }
            }
    }

    fun createPointAnimator(pointCallback: (PointF) -> Unit, updateStart: () -> Unit): ValueAnimator {
        // Captured by both the point listener and the repeat listener, so a change made on repeat
        // is seen by the next frame.
        var yFlip = 1f
        // y sweeps from 6 to -6 over 2000 ms; a count of 2 with mode 2 (REVERSE) gives three
        // passes (6→-6, -6→6, 6→-6) with flips 1, -1, 1, tracing the right half, then the left,
        // then the right again.
        return createRepeatingFloatAnimator(
            6.0f,
            -6.0f,
            2000,
            2,
            2,
            CirclePointListener(6.0f, pointCallback, { yFlip })
        ).apply {
            interpolator = AccelerateDecelerateInterpolator()
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationRepeat(animator: Animator) {
                    // Repeats fall where y is ±6 and x is 0, so flipping the sign leaves no jump
                    // in the path.
                    yFlip *= -1f
                }
            })
        }
    }

    // Maps a y value onto a point of the circle with the given radius; yFlip selects the side
    private class CirclePointListener(
        private val radius: Float,
        private val callback: (PointF) -> Unit,
        private val yFlip: () -> Float
    ) : (Float) -> Unit {

        override fun invoke(y: Float) {
            val r = radius
            // With y kept between -6 and 6 by createPointAnimator, the radicand stays
            // non-negative; for example, y = 3.6 gives sqrt(36 - 12.96) = 4.8.
            val x = sqrt((r * r) - (y * y))
            callback(PointF(x * yFlip(), y))
        }
    }

    private fun forwardIntUpdate(callback: (Int) -> Unit, animator: ValueAnimator) {
        // ofInt yields only Int values, so this cast holds for the animators built here.
        val value = animator.animatedValue as Int
        callback(value)
    }
    private fun dispatchFloatUpdate(callback: (Float) -> Unit, animator: ValueAnimator) {
        val value = animator.animatedValue as Float
        callback(value)
    }

    private fun dispatchIntUpdate(callback: (Int) -> Unit, animator: ValueAnimator) {
        val value = animator.animatedValue as Int
        callback(value)
    }
}
