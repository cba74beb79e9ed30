package com.galbevo.util

import android.app.Application
import android.widget.SeekBar
import com.galbevo.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LineViewExamplePrimaryTest {

    @Test
    fun seekBarMovesTheLineToItsThumb() {
        val activity = Robolectric.buildActivity(LineViewExamplePrimary::class.java).setup().visible().get()
        val seekBar = activity.findViewById<SeekBar>(R.id.seekbar)
        val line = activity.findViewById<GalbevoLineView>(R.id.tlvBareb)
        assert(seekBar.width > 0)

        seekBar.progress = 30
        val width = seekBar.width - seekBar.paddingLeft - seekBar.paddingRight
        assertEquals(seekBar.paddingLeft + width * 30 / 100, line.progressX)
    }
}
