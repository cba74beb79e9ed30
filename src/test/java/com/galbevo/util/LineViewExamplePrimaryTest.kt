/*
 * Opens LineViewExamplePrimary and checks that moving its seek bar puts the line view at the
 * thumb's x position.
 */
package com.galbevo.util

import android.widget.SeekBar
import com.galbevo.R
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LineViewExamplePrimaryTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun seekBarMovesTheLineToItsThumb() {
        // visible() attaches the window so that layout runs and the seek bar gets a real width,
        // which the assert below needs.
        val activity = Robolectric.buildActivity(LineViewExamplePrimary::class.java).setup().visible().get()
        val seekBar = activity.findViewById<SeekBar>(R.id.seekbar)
        val line = activity.findViewById<GalbevoLineView>(R.id.tlvBareb)
        assert(seekBar.width > 0)

        seekBar.progress = 30
        val width = seekBar.width - seekBar.paddingLeft - seekBar.paddingRight
        // The expected x is the left padding plus the track width times 30/100 in integer maths,
        // so a 500 px track with 20 px padding gives 20 + 150 = 170.
        assertEquals(seekBar.paddingLeft + width * 30 / 100, line.progressX)
    }
}
