/*
 * Checks the crop screen's round trip: it is opened as the editor opens it, a ratio, a rotation, a
 * mirror and a pan are chosen, and Done returns them as JSON. The helpers start PhotoCropActivity
 * from a plain host, make it visible and idle the main looper, tap list rows, and send a touch
 * drag to the image. Reopening with the returned JSON must restore the image turn and its pan, and
 * Done must then give back the same JSON string.
 */
package com.galbevo.ui.edit

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Matrix
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.galbevo.R
import com.galbevo.model.CropSettings
import java.io.File
import java.time.Duration
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PhotoCropActivityTest {

    @After
    fun tearDown() = stopKoin()

    /**
     * The intent is captured from the host's started activities, so the test opens the screen with
     * exactly the extras that start builds; visible() gives the views a real size, and the 200 ms
     * idle lets work posted during startup finish.
     */
    private fun open(host: Activity, photo: String, settings: String): PhotoCropActivity {
        PhotoCropActivity.start(host, photo, settings)
        val intent = shadowOf(host).nextStartedActivityForResult.intent
        val crop = Robolectric.buildActivity(PhotoCropActivity::class.java, intent).setup().visible().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        return crop
    }

    private fun RecyclerView.tap(position: Int) {
        findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        // Idling runs the work the click posted, so the ratio and layout changes are done before
        // the next assertion.
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun drag(image: AspectRatioImageView) {
        val t = SystemClock.uptimeMillis()
        // From (100,100) to (40,80) over three events: a pan of -60 in x and -20 in y, which moves
        // the image's supplementary matrix away from identity.
        image.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100f, 100f, 0))
        image.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 60f, 90f, 0))
        image.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 40f, 80f, 0))
        image.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 40f, 80f, 0))
    }

    @Test
    fun doneReturnsTheChosenRatioRotationMirrorAndPanAndASecondOpeningRestoresThem() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        val photo = File(host.filesDir, "photo.png")
        photo.outputStream().use { Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }

        val crop = open(host, photo.path, CropSettings("1:1").toJSON())
        // Category 1, option 0 is the 1080:1920 ratio, replacing the 1:1 that the screen was
        // opened with.
        crop.findViewById<RecyclerView>(R.id.rv_crop_categories).tap(1)
        crop.findViewById<RecyclerView>(R.id.rv_crop_options).tap(0)
        val image = crop.findViewById<AspectRatioImageView>(R.id.iv_crop_image)
        assertEquals("1080:1920", (image.layoutParams as ConstraintLayout.LayoutParams).dimensionRatio)
        crop.findViewById<android.view.View>(R.id.btn_rotate_right).performClick()
        crop.findViewById<android.view.View>(R.id.btn_mirror).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Compared with a 0.02 tolerance, because the laid-out width and height are whole pixels.
        assertEquals(1080f / 1920f, image.width.toFloat() / image.height, 0.02f)
        // The 200x100 photo turned by 90 degrees gives a drawable 100 pixels wide, so the rotation
        // is applied to the drawable itself.
        assertEquals(100, image.drawable.intrinsicWidth)
        drag(image)
        val panned = Matrix().also { image.attacher.getSuppMatrix(it) }
        assertNotEquals(Matrix(), panned)

        crop.findViewById<android.view.View>(R.id.btn_crop_done).performClick()
        assertEquals(102, shadowOf(crop).resultCode)
        val json = shadowOf(crop).resultIntent.getStringExtra(PhotoCropActivity.INTENT_CROP_SETTINGS)!!
        // The pan is stored as all nine values of a 3x3 matrix.
        assertEquals(9, JSONObject(json).getJSONArray("matrix").length())
        val result = CropSettings.fromJSON(json)
        assertEquals("1080:1920", result.aspectRatio)
        assertEquals(90f, result.rotation)
        // Mirroring is stored as a flip factor of -1.
        assertEquals(-1f, result.flip)
        assertEquals(panned, result.matrix)

        val again = open(host, photo.path, json)
        val restored = again.findViewById<AspectRatioImageView>(R.id.iv_crop_image)
        assertEquals(100, restored.drawable.intrinsicWidth)
        assertEquals(panned, Matrix().also { restored.attacher.getSuppMatrix(it) })
        again.findViewById<android.view.View>(R.id.btn_crop_done).performClick()
        // Equal strings show that restoring and saving again loses or changes nothing.
        assertEquals(json, shadowOf(again).resultIntent.getStringExtra(PhotoCropActivity.INTENT_CROP_SETTINGS))
    }
}
