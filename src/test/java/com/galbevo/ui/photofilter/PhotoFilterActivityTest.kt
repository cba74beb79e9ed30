/*
 * Opens the filter screen on a 64x64 PNG of mid grey passed by path in the "bmp" extra, and checks
 * that the filter strip lists 15 entries and that the main image starts unchanged. Tapping one
 * thumbnail must change the shown pixel, so the main image is drawn through the chosen filter.
 */
package com.galbevo.ui.photofilter

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PhotoFilterActivityTest {

    @After
    fun stop() = stopKoin()

    @Test
    fun tappingAFilterThumbnailShowsThePhotoThroughIt() {
        val app = RuntimeEnvironment.getApplication()
        val photo = File(app.cacheDir, "photo.png")
        photo.outputStream().use {
            Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.rgb(100, 100, 100)) }
                .compress(Bitmap.CompressFormat.PNG, 100, it)
        }
        val intent = Intent(app, PhotoFilterActivity::class.java).putExtra("bmp", photo.path)
        val activity = Robolectric.buildActivity(PhotoFilterActivity::class.java, intent).setup().get()
        // Idling lets the photo and the thumbnail strip load before they are checked.
        shadowOf(Looper.getMainLooper()).idle()

        val strip = activity.binding.recyclerViewFilter
        assertEquals(15, strip.adapter!!.itemCount)
        // A local helper, so each call reads the drawable that is current at that moment rather
        // than the one from startup.
        fun shown() = (activity.binding.imageViewMainPhoto.drawable as BitmapDrawable).bitmap
        assertEquals(Color.rgb(100, 100, 100), shown().getPixel(10, 10))

        // The "warm" filter (the 7th) lifts mid greys through its tone curve.
        strip.scrollToPosition(6)
        shadowOf(Looper.getMainLooper()).idle()
        strip.findViewHolderForAdapterPosition(6)!!.itemView.performClick()
        assertNotEquals(Color.rgb(100, 100, 100), shown().getPixel(10, 10))
    }
}
