package com.jallelor.sdk.abstract_

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.view.View

/** The animated overlay over the camera preview: two shapes drawn with two paints. */
class OverlayView(context: Context) : View(context) {
    val firstPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    val secondPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    val firstShape = Shape()
    val secondShape = Shape()
    var scaledValue: Float = 0f
    var valueScaler: ValueScaler = ValueScaler { it }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        firstShape.draw(canvas, firstPaint)
        secondShape.draw(canvas, secondPaint)
    }

    /** A path drawn at an offset. */
    class Shape {
        val path = Path()
        var offsetX = 0f
            private set
        var offsetY = 0f
            private set

        fun setOffset(x: Float, y: Float) {
            offsetX = x
            offsetY = y
        }

        fun draw(canvas: Canvas, paint: Paint) {
            canvas.save()
            canvas.translate(offsetX, offsetY)
            canvas.drawPath(path, paint)
            canvas.restore()
        }
    }

    /** Maps an animated value to the value drawn. */
    fun interface ValueScaler {
        fun scale(value: Float): Float
    }
}
