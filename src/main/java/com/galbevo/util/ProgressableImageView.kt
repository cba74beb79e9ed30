package com.galbevo.util

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat

/**
 * An ImageView that shows its image and, over the part left of progress (0..1) of its width, a
 * secondary image: a before/after slider.
 */
class ProgressableImageView(context: Context, attrs: AttributeSet? = null) : AppCompatImageView(context, attrs) {

    private var secondary: Drawable? = null
    private var progress = 0.5f

    fun setSecondaryImage(resId: Int) {
        secondary = ContextCompat.getDrawable(context, resId)
        invalidate()
    }

    fun setProgress(progress: Float) {
        this.progress = progress.coerceIn(0f, 1f)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val image = secondary ?: return
        canvas.save()
        canvas.clipRect(0f, 0f, width * progress, height.toFloat())
        image.setBounds(0, 0, width, height)
        image.draw(canvas)
        canvas.restore()
    }
}
