package com.galbevo.util

import android.graphics.ColorFilter
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import kotlin.math.cos
import kotlin.math.sin

/**
 * Builds one colour filter from the adjust settings. Brightness, contrast, saturation and hue take
 * -100..100 (0 leaves the photo as is); exposure is a multiplier around 1.
 */
object ColorFilterGenerator {

    fun adjustColor(brightness: Int, contrast: Int, saturation: Int, hue: Int, exposure: Float): ColorFilter {
        val cm = ColorMatrix()
        // hue: -100..100 turns the colour wheel by -180..180 degrees, keeping luminance
        val angle = Math.toRadians(hue.coerceIn(-100, 100) * 1.8).toFloat()
        val c = cos(angle)
        val s = sin(angle)
        cm.postConcat(ColorMatrix(floatArrayOf(
            0.213f + c * 0.787f - s * 0.213f, 0.715f - c * 0.715f - s * 0.715f, 0.072f - c * 0.072f + s * 0.928f, 0f, 0f,
            0.213f - c * 0.213f + s * 0.143f, 0.715f + c * 0.285f + s * 0.140f, 0.072f - c * 0.072f - s * 0.283f, 0f, 0f,
            0.213f - c * 0.213f - s * 0.787f, 0.715f - c * 0.715f + s * 0.715f, 0.072f + c * 0.928f + s * 0.072f, 0f, 0f,
            0f, 0f, 0f, 1f, 0f)))
        // saturation: -100 is grey, 100 doubles it
        cm.postConcat(ColorMatrix().apply { setSaturation(1f + saturation.coerceIn(-100, 100) / 100f) })
        // contrast: scales around mid grey, -100 is flat grey, 100 doubles it
        val scale = 1f + contrast.coerceIn(-100, 100) / 100f
        val shift = 128f * (1f - scale)
        cm.postConcat(ColorMatrix(floatArrayOf(
            scale, 0f, 0f, 0f, shift,
            0f, scale, 0f, 0f, shift,
            0f, 0f, scale, 0f, shift,
            0f, 0f, 0f, 1f, 0f)))
        // exposure multiplies the light
        cm.postConcat(ColorMatrix().apply { setScale(exposure, exposure, exposure, 1f) })
        // brightness: adds up to 100 levels (of 255) to each channel
        val b = brightness.coerceIn(-100, 100).toFloat()
        cm.postConcat(ColorMatrix(floatArrayOf(
            1f, 0f, 0f, 0f, b,
            0f, 1f, 0f, 0f, b,
            0f, 0f, 1f, 0f, b,
            0f, 0f, 0f, 1f, 0f)))
        return ColorMatrixColorFilter(cm)
    }
}
