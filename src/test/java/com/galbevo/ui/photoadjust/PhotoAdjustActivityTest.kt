/*
 * Checks the adjust screen on a 4x4 photo of one colour, opened through PhotoAdjustActivity.start
 * from a plain host with a 1:1 crop and default adjust settings. Moving the brightness slider must
 * change both the label and the colour filter on the preview, and Done must return result code
 * 100, the settings as JSON, and the path of a PNG that has the same change applied to its pixels.
 * previewPixel measures the preview by drawing one colour through that view's colour filter, so
 * the preview is judged by its filter and not by its bitmap.
 */
package com.galbevo.ui.photoadjust

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.os.Looper
import android.widget.SeekBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galbevo.R
import com.galbevo.model.AdjustSettings
import com.galbevo.model.CropSettings
import com.galbevo.ui.edit.AspectRatioImageView
import java.io.File
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PhotoAdjustActivityTest {

    @After
    fun tearDown() = stopKoin()

    /** Opens the adjust screen as the editor does, on a 4x4 photo of one colour with the default settings. */
    private fun open(color: Int): PhotoAdjustActivity {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        val photo = File(host.filesDir, "photo.png")
        photo.outputStream().use {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }.compress(Bitmap.CompressFormat.PNG, 100, it)
        }
        PhotoAdjustActivity.start(host, photo.path, CropSettings("1:1").toJSON(), AdjustSettings().toJSON())
        val intent = shadowOf(host).nextStartedActivityForResult.intent
        // visible() gives the preview a real size, and the 600 ms idle lets the photo load before
        // any check.
        val adjust = Robolectric.buildActivity(PhotoAdjustActivity::class.java, intent).setup().visible().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        return adjust
    }

    @Test
    fun brightnessChangesThePreviewAndDoneReturnsAPngThatShowsIt() {
        val color = 0xFF336699.toInt()
        val adjust = open(color)
        val preview = adjust.findViewById<AspectRatioImageView>(R.id.imageViewAdjustPhoto)
        // Only red is measured in the preview: 0x33, that is 51, before the change.
        val before = Color.red(previewPixel(preview, color))

        val brightness = adjust.findViewById<RecyclerView>(R.id.recyclerViewAdjust).findViewHolderForAdapterPosition(0)!!
        // Setting progress on the first adjust row, the brightness slider, is enough to update the
        // label and the preview filter without a touch.
        brightness.itemView.findViewById<SeekBar>(R.id.seekBarAdjust).progress = 100
        assertEquals("BRIGHTNESS 100", adjust.findViewById<TextView>(R.id.tvAdjustIntensity).text.toString())
        // Brightness 100 adds about 100 to a channel, so 51 goes to about 151; the 3-unit
        // tolerance allows for rounding in the filter.
        assertEquals(before + 100f, Color.red(previewPixel(preview, color)).toFloat(), 3f)

        adjust.findViewById<android.view.View>(R.id.ivAdjustDone).performClick()
        assertEquals(100, shadowOf(adjust).resultCode)
        val result = shadowOf(adjust).resultIntent
        assertEquals(100, AdjustSettings.fromJSON(result.getStringExtra(PhotoAdjustActivity.INTENT_ADJUST_SETTINGS)!!).brightness)
        val png = BitmapFactory.decodeFile(result.getStringExtra(PhotoAdjustActivity.INTENT_PHOTO_PATH))
        assertEquals(4, png.width)
        val p = png.getPixel(2, 2)
        // The saved PNG carries the same shift on every channel: 51+100 = 151, 102+100 = 202,
        // 153+100 = 253, each still below 255 so nothing is clipped.
        assertEquals(0x33 + 100f, Color.red(p).toFloat(), 3f)
        assertEquals(0x66 + 100f, Color.green(p).toFloat(), 3f)
        assertEquals(0x99 + 100f, Color.blue(p).toFloat(), 3f)
    }

    @Test
    fun doneWithNothingTouchedLeavesTheColoursAsTheyAre() {
        val adjust = open(Color.rgb(200, 40, 40))
        adjust.findViewById<android.view.View>(R.id.ivAdjustDone).performClick()
        val png = BitmapFactory.decodeFile(shadowOf(adjust).resultIntent.getStringExtra(PhotoAdjustActivity.INTENT_PHOTO_PATH))
        // With default settings the saved pixels must match the input exactly, with no tolerance.
        assertEquals(Color.rgb(200, 40, 40), png.getPixel(2, 2))
    }

    private fun previewPixel(preview: AspectRatioImageView, color: Int): Int {
        val out = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
        // The pixel starts as the plain photo colour.
        Canvas(out).drawColor(color)
        // A bitmap cannot be drawn onto itself, so a copy is drawn back over the original through
        // the preview's colour filter, leaving the filtered colour in its one pixel.
        Canvas(out).drawBitmap(out.copy(out.config, false), 0f, 0f, Paint().apply { colorFilter = preview.colorFilter })
        return out.getPixel(0, 0)
    }
}
