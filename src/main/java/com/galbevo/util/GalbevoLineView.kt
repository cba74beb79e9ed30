package com.galbevo.util

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * Draws a line from the view's centre to the x position (px) set by setProgressLine, the span
 * between a slider's zero point and its thumb.
 */
class GalbevoLineView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = 0xFFFFFFFF.toInt() }

    var progressX = -1
        private set

    fun setProgressLine(x: Int) {
        progressX = x
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (progressX < 0) return
        val centre = width / 2f
        canvas.drawRect(minOf(centre, progressX.toFloat()), 0f, maxOf(centre, progressX.toFloat()), height.toFloat(), paint)
    }
}
