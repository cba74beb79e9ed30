/*
 * Robolectric tests for the capture screen and the photo review screen. camera() grants the camera
 * and storage permissions before building the activity and then idles the main looper, so the
 * setup posted during creation finishes before the test acts. After each test, Koin is stopped so
 * the next test's application can start it again. Started activities are read from the shadow, and
 * each nextStartedActivity read takes that intent off the queue.
 */
package com.galbevo.ui

import android.Manifest
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.media.ExifInterface
import android.os.Looper
import com.galbevo.R
import com.galbevo.ui.edit.EditActivity
import com.galbevo.ui.takenphotoresult.TakenPhotoResultActivity
import com.galbevo.ui.takephoto.TakePhotoActivity
import com.galbevo.util.ProgressDialogHelper
import com.galbevo.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class CameraTest {

    private val app = RuntimeEnvironment.getApplication()

    @org.junit.Before
    fun theme() = app.setTheme(R.style.AppTheme)

    @After
    fun tearDown() = stopKoin()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun camera(): TakePhotoActivity {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val activity = Robolectric.buildActivity(TakePhotoActivity::class.java).setup().get()
        idle()
        return activity
    }

    @Test
    fun shutterCapturesToAFileAndOpensTheReview() {
        val activity = camera()
        // A successful capture starts the review screen with the file path in the "photoResult"
        // extra. It also finishes the camera activity.
        activity.binding.imageViewTakePhoto.performClick()
        idle()

        val review = shadowOf(activity).nextStartedActivity
        assertEquals(TakenPhotoResultActivity::class.java.name, review.component!!.className)
        val photo = BitmapFactory.decodeFile(review.getStringExtra("photoResult"))
        assertEquals(640, photo.width)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun flashMenuChoiceSetsTheCaptureFlashAndIcon() {
        val activity = camera()
        activity.binding.imageViewFlash.performClick()
        idle()
        activity.binding.recyclerViewFlash.getChildAt(0).performClick() // "on"
        idle()

        // 1 is the value of CameraX's ImageCapture.FLASH_MODE_ON.
        assertEquals(1, activity.vm.imageCapture.flashMode)
        assertEquals(R.drawable.zap_on, shadowOf(activity.binding.imageViewFlash.drawable).createdFromResId)
    }

    @Test
    fun failedCaptureTakesTheDialogDownAndFreesTheShutter() {
        val activity = camera()
        // With the use cases unbound, takePicture fails. The test expects no navigation, the
        // progress dialog gone and the shutter clickable again.
        activity.vm.cameraProvider.unbindAll()
        activity.binding.imageViewTakePhoto.performClick()
        idle()

        assertNull(shadowOf(activity).nextStartedActivity)
        assertFalse(ProgressDialogHelper.progressDialog?.isShowing == true)
        assertTrue(activity.binding.imageViewTakePhoto.isClickable)
    }

    @Test
    fun deniedPermissionLeavesTheCamera() {
        // Built without granting permissions. -1 is PackageManager.PERMISSION_DENIED.
        val activity = Robolectric.buildActivity(TakePhotoActivity::class.java).setup().get()
        activity.onRequestPermissionsResult(100, arrayOf(Manifest.permission.CAMERA), intArrayOf(-1))
        idle()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun reviewTurnsThePhotoByExifAndUseOpensTheEditor() {
        val file = File(app.cacheDir, "taken.jpg")
        // A 40×20 JPEG tagged ROTATE_90. The review showing 20×40 proves that the EXIF orientation
        // was applied.
        file.outputStream().use { Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        ExifInterface(file.path).apply {
            setAttribute(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_ROTATE_90.toString())
            saveAttributes()
        }
        val intent = android.content.Intent(app, TakenPhotoResultActivity::class.java).putExtra("photoResult", file.path)
        val activity = Robolectric.buildActivity(TakenPhotoResultActivity::class.java, intent).setup().get()

        val shown = (activity.binding.imageViewTakenPhoto.drawable as BitmapDrawable).bitmap
        assertEquals(20, shown.width)
        assertEquals(40, shown.height)

        activity.binding.buttonUsePhoto.performClick()
        // The copy is written off the main thread, so waitFor polls for up to 2 s. The extra is
        // matched by value because its key is not fixed here.
        waitFor(2_000) { shadowOf(activity).peekNextStartedActivity() != null }
        val editor = shadowOf(activity).nextStartedActivity
        assertEquals(EditActivity::class.java.name, editor!!.component!!.className)
        val copy = File(app.getExternalFilesDir(null), "cartoonaress.png")
        assertTrue(editor.extras!!.keySet().any { editor.extras!!.get(it) == copy.path })
        // A height of 40 shows that the saved copy is the rotated image.
        assertEquals(40, BitmapFactory.decodeFile(copy.path).height)

        activity.onBackPressed()
        // Back goes to the camera screen instead of only closing the review. Reading the intent
        // here clears it, so the next check sees only the retake button's intent.
        assertEquals(TakePhotoActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        activity.binding.imageViewBack.performClick() // retake
        idle()
        assertEquals(TakePhotoActivity::class.java.name, shadowOf(activity).nextStartedActivity?.component?.className)
    }
}
