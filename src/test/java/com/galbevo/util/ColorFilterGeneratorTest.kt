/*
 * Draws a one-pixel bitmap through the ColorFilter from ColorFilterGenerator.adjustColor and reads
 * the pixel back, so each adjustment is checked on real pixel values. filtered() sends one colour
 * through one set of adjustments, and assertRgb() compares the channels within a tolerance.
 */
package com.galbevo.util

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * NATIVE graphics mode makes Robolectric really apply the paint's colour filter when drawing, so
 * the output pixel shows the filter's effect.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ColorFilterGeneratorTest {

    @After
    fun tearDown() = stopKoin()

    /**
     * Each adjustment defaults to its neutral value (0 for b, c, s and h, 1 for e), so a test
     * names only the one it varies.
     */
    private fun filtered(color: Int, b: Int = 0, c: Int = 0, s: Int = 0, h: Int = 0, e: Float = 1f): List<Int> {
        val src = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888).apply { setPixel(0, 0, color) }
        val out = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
        Canvas(out).drawBitmap(src, 0f, 0f, Paint().apply { colorFilter = ColorFilterGenerator.adjustColor(b, c, s, h, e) })
        val p = out.getPixel(0, 0)
        return listOf(Color.red(p), Color.green(p), Color.blue(p))
    }

    private fun assertRgb(expected: List<Int>, actual: List<Int>) {
        // Each channel may differ by up to 2, which absorbs rounding in the filter; the message
        // shows both lists.
        expected.zip(actual).forEach { (e, a) -> assertEquals("$expected vs $actual", e.toFloat(), a.toFloat(), 2f) }
    }

    @Test
    fun zeroLeavesTheColourAsItIs() {
        assertRgb(listOf(0x33, 0x66, 0x99), filtered(0xFF336699.toInt()))
    }

    @Test
    fun endsOfEachRange() {
        val color = 0xFF336699.toInt()
        // 0xFF336699 has the channels 51, 102 and 153, so brightness 100 adds 100 to each: 151,
        // 202, 253.
        assertRgb(listOf(151, 202, 253), filtered(color, b = 100))
        // At -100 the red goes to 51-100 and clamps to 0, while green and blue give 2 and 53.
        assertRgb(listOf(0, 2, 53), filtered(color, b = -100))
        assertRgb(listOf(128, 128, 128), filtered(color, c = -100))
        assertRgb(listOf(0, 76, 178), filtered(color, c = 100))
        val grey = filtered(color, s = -100)
        // Full desaturation only has to make the three channels equal; the grey level itself is
        // not fixed.
        assertRgb(listOf(grey[0], grey[0], grey[0]), grey)
        assertRgb(listOf(0, 109, 109), filtered(Color.RED, h = 100))
        assertRgb(listOf(0, 109, 109), filtered(Color.RED, h = -100))
        assertRgb(listOf(0, 0, 0), filtered(color, e = 0f))
        // An e of 2 doubles each channel, 51 to 102 and 102 to 204, and 153 doubles to 306 and
        // clamps to 255.
        assertRgb(listOf(102, 204, 255), filtered(color, e = 2f))
    }
}
