/*
 * Draws a band of fixed vertical thickness rising from the bottom-left to the top-right corner,
 * filled with a left-to-right gradient, and writes one line of text along a path parallel to it.
 * The constructor reads XML attributes, the setters overwrite them, and onDraw rebuilds paths,
 * shader and placement from the current size each frame.
 */
package com.teldetro.ares.landing.templates.sakarya

import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.Shader
import android.text.TextPaint
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.FontRes
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.teldetro.ares.landing.R
import kotlin.math.atan
import kotlin.math.cos

/**
 * Diagonal gradient banner whose text is drawn along the slope of the strip.
 */
class SakaryaBannerView : View {

    private val backgroundPath: Path = Path()
    private val textPath: Path = Path()
    private val backgroundPaint: Paint = Paint()
    private val textBound: Rect = Rect()
    private var text: String? = null
    private var bannerHeight: Float = 0f
    /**
     * Gap above the band at the left edge, view height minus bannerHeight; also the band's rise
     * across the width.
     */
    private var offset: Float = 0f
    private var textSize: Float = 0f
    private lateinit var textPaint: TextPaint
    private var background: Int = 0
    private var background2: Int = 0

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
        context.theme.obtainStyledAttributes(attrs, R.styleable.SakaryaBannerView, 0, 0).apply {
            try {
                text = getString(R.styleable.SakaryaBannerView_text)
                bannerHeight = getDimension(R.styleable.SakaryaBannerView_bannerHeight, 0f)
                // Height is 0 before layout; onDraw recomputes this from the measured height.
                offset = height - bannerHeight
                textSize = getDimension(R.styleable.SakaryaBannerView_textSize, 10f)
                textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)
                textPaint.apply {
                    color = getColor(R.styleable.SakaryaBannerView_textColor, ContextCompat.getColor(context, R.color.colorAccent))
                    style = Paint.Style.FILL
                    textSize = this@SakaryaBannerView.textSize
                }
                background = getColor(R.styleable.SakaryaBannerView_backgroundColor, ContextCompat.getColor(context, R.color.black))
                background2 = getColor(R.styleable.SakaryaBannerView_backgroundColor2, ContextCompat.getColor(context, R.color.white))
            } finally {
                recycle()
            }
        }
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        val canvasWidth: Float = width.toFloat()
        val canvasHeight: Float = height.toFloat()
        offset = canvasHeight - bannerHeight

        // Rebuilt each frame so it tracks width changes; background sits at x=0, background2 at
        // the right edge.
        backgroundPaint.shader = LinearGradient(0f, 0f, canvasWidth, 0f, background, background2, Shader.TileMode.MIRROR)

        canvas?.apply {
            backgroundPath.apply {
                reset()
                // With height 300 and bannerHeight 100, offset is 200: left edge spans y 200..300,
                // right edge y 0..100.
                moveTo(0f, offset) // Top left
                lineTo(0f, canvasHeight) // Bottom left
                lineTo(canvasWidth, canvasHeight - offset) // Bottom right
                lineTo(canvasWidth, 0f) // Top right
                lineTo(0f, offset) // Back to top left
            }

            drawPath(backgroundPath, backgroundPaint)
        }

        val textToDraw: String = text ?: ""
        // Rise over run, e.g. atan(200/400) ≈ 0.464 rad, cos ≈ 0.894.
        val angle: Float = atan((offset / canvasWidth).toDouble()).toFloat()
        textPaint.getTextBounds(textToDraw, 0, textToDraw.length, textBound)
        val rotatedBoundingBoxX: Float = cos(angle) * textBound.height()
        val rotatedBoundingBoxY: Float = cos(angle) * textBound.width()
        // Gap between ascent and top; negated below to lift the glyphs by it.
        val descent: Float = textPaint.fontMetrics.run { ascent - top }
        // Margin around the text inside the band, e.g. (100 - 0.894*30)/2 ≈ 36.6; this local
        // shadows View.height, hence canvasHeight was captured earlier.
        val height: Float = (bannerHeight - rotatedBoundingBoxX) / 2
        canvas?.apply {
            textPath.apply {
                reset()
                // Parallels the band's bottom edge raised by the margin, e.g. (0, 263.4) to (400,
                // 63.4).
                moveTo(0f, canvasHeight - height)                       // Start (left,bottom)
                lineTo(canvasWidth, bannerHeight - height)              // End (right,top)
            }

            // hOffset is half of canvasWidth minus the cos-scaled text width.
            drawTextOnPath(text ?: "", textPath, (canvasWidth - rotatedBoundingBoxY) / 2, -descent, textPaint)
        }
    }

    /**
     * Stores only; nothing requests a redraw, so the title appears on the next onDraw.
     */
    fun setBannerViewTitle(title: String?) {
        this.text = title
    }

    fun setBannerViewTextColorAndFontSize(@ColorInt mColor: Int, mTextSize: Float, @FontRes font: Int) {
        // A fresh paint drops any typeface from an earlier call unless font is passed again.
        textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)
        textPaint.apply {
            color = mColor
            style = Paint.Style.FILL
            textSize = mTextSize
        }

        // -1 means no custom font
        if (font != -1) {
            textPaint.typeface = ResourcesCompat.getFont(context, font)
        }
    }

    fun setBannerViewGradientColor(@ColorInt mStartColor: Int, @ColorInt mEndColor: Int) {
        background = mStartColor
        background2 = mEndColor
    }
}
