/*
 * An activity whose SeekBar thumb is a bitmap drawn from an inflated layout showing the current
 * progress number. Each progress change redraws the thumb and sends the thumb's pixel x position
 * to a GalbevoLineView so its line follows the thumb. On release, progress is rounded up to a
 * multiple of 5, which triggers another change callback.
 */
package com.galbevo.util

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.SeekBar
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.galbevo.R

class LineViewExamplePrimary : AppCompatActivity() {
    var progressPercent = 0
    /**
     * Last progress from onProgressChanged, read on release to compute the snapped value.
     */
    var tempProgress = 0


    private lateinit var thumbView: View

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_seekbar_primary)

        // Inflated once and reused by every getThumb call, so it must exist before the first thumb
        // is set.
        thumbView = LayoutInflater.from(this).inflate(R.layout.layout_seekbar_thumb, null, false)
        val seekBar = findViewById<SeekBar>(R.id.seekbar)
        val galbevoLineView = findViewById<GalbevoLineView>(R.id.tlvBareb)


        seekBar.thumb = this.getThumb(0)
        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                seekBar.thumb = this@LineViewExamplePrimary.getThumb(progress)
                val width = seekBar.width - seekBar.paddingLeft - seekBar.paddingRight
                // Multiplying before dividing keeps integer precision. With width 1000, padding 20
                // each side, progress 50 and max 100: 20 + 960 * 50 / 100 = 500.
                val point = seekBar.paddingLeft + width * seekBar.progress / seekBar.max
                galbevoLineView.setProgressLine(point)
                tempProgress = progress
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}

            // Snap to the next multiple of 5 when the user releases the thumb
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                // Adding 4 before the integer division rounds up: 12 gives 16 / 5 * 5 = 15, and 10
                // stays 10.
                tempProgress = (tempProgress + 4) / 5 * 5
                // Setting progress calls onProgressChanged again, so the thumb and line update to
                // the snapped value.
                seekBar.progress = tempProgress
            }
        })
    }

    fun getThumb(progress: Int): Drawable {
        val textView = thumbView.findViewById<TextView>(R.id.tvProgress)
        textView.text = progress.toString()

        // Unspecified measuring lets the view size itself to its text. A zero measured width or
        // height would make createBitmap throw.
        thumbView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        val bitmap = Bitmap.createBitmap(thumbView.measuredWidth, thumbView.measuredHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)

        // Layout assigns the measured bounds; drawing into the canvas then renders the view into
        // the bitmap.
        thumbView.layout(0, 0, thumbView.measuredWidth, thumbView.measuredHeight)
        thumbView.draw(canvas)

        return BitmapDrawable(resources, bitmap)
    }
}
