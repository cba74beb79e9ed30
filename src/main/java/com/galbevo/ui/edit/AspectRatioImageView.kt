package com.galbevo.ui.edit

import android.content.Context
import android.util.AttributeSet
import com.github.chrisbanes.photoview.PhotoView

/**
 * A zoomable image view. When its height is not fixed by the layout, it takes the height that keeps
 * the image's aspect ratio at the measured width.
 */
class AspectRatioImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    PhotoView(context, attrs) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val d = drawable ?: return
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY || d.intrinsicWidth <= 0) return
        var height = measuredWidth * d.intrinsicHeight / d.intrinsicWidth
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST)
            height = minOf(height, MeasureSpec.getSize(heightMeasureSpec))
        setMeasuredDimension(measuredWidth, height)
    }
}
