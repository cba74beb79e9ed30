/*
 * Robolectric tests for the intro pager and the photo picker. start() publishes the init response
 * read from the file onto AresBus before any activity is built. It also registers FakeMediaStore
 * under MediaStore's authority, so the picker's queries read an in-memory table that photo()
 * fills, and it records a recent ad time. The helpers read album titles and photo paths only from
 * the RecyclerView children that are laid out.
 */
package com.galbevo.ui

import android.Manifest
import android.content.ContentProvider
import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galbevo.GalbevoApplication
import com.galbevo.R
import com.galbevo.adapter.PhotosAdapter
import com.galbevo.ui.edit.EditActivity
import com.galbevo.ui.intro.IntroActivity
import com.galbevo.ui.photos.PhotosActivity
import com.galbevo.ui.settings.SettingsActivity
import com.galbevo.ui.takephoto.TakePhotoActivity
import com.galbevo.waitFor
import com.teldetro.ares.data.model.AresModelWrapper
import com.teldetro.aresbus.AresBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
class IntroPhotosTest {

    /** The device's MediaStore images table, filled by the test. */
    class FakeMediaStore : ContentProvider() {
        /**
         * The table exists only in memory and holds just the three columns the picker reads.
         */
        private val db = SQLiteDatabase.create(null)
            .apply { execSQL("CREATE TABLE images (_data TEXT, bucket_display_name TEXT, date_added INTEGER)") }

        override fun onCreate() = true
        /**
         * Projection, selection and sort order pass straight to SQLite, so the picker's own ORDER
         * BY decides the order the tests check.
         */
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?) =
            db.query("images", projection, selection, args, null, null, sort)
        /**
         * Returns the table's URI rather than a row URI. The tests ignore the return value.
         */
        override fun insert(uri: Uri, values: ContentValues?): Uri? = uri.also { db.insert("images", null, values) }
        override fun getType(uri: Uri): String? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }

    private val app = RuntimeEnvironment.getApplication() as GalbevoApplication

    @Before
    fun start() {
        app.setTheme(R.style.AppTheme)
        AresBus.publish(AresModelWrapper("InitResponse", File("stubs/server/ares/init").readText()))
        // EXTERNAL_CONTENT_URI uses this authority, so app.contentResolver.insert and the picker's
        // queries reach FakeMediaStore.
        Robolectric.setupContentProvider(FakeMediaStore::class.java, MediaStore.AUTHORITY)
        // no interstitial is due: one was just shown
        app.cacheManager.write("ADS_OPENING_LAST_TIME", System.currentTimeMillis())
    }

    @After
    fun stop() = stopKoin()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun photo(path: String?, album: String?, added: Long) {
        app.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ContentValues().apply {
            put("_data", path)
            put("bucket_display_name", album)
            put("date_added", added)
        })
    }

    private fun picker(): PhotosActivity {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        return Robolectric.buildActivity(PhotosActivity::class.java).setup().get().also { idle() }
    }

    private fun RecyclerView.texts() = (0 until childCount).map { getChildAt(it).findViewById<TextView>(R.id.tv_albumname).text.toString() }

    private fun PhotosActivity.shownPhotos() = binding.rvPhotos.let { rv ->
        (0 until rv.childCount).map { (rv.getChildViewHolder(rv.getChildAt(it)) as PhotosAdapter.PhotosViewHolder).binding.photoItem!!.path }
    }

    private fun PhotosActivity.tapAlbum(position: Int) {
        binding.rvAlbums.getChildAt(position).performClick()
        idle()
    }

    @Test
    fun introNextToTheEndOpensPhotosOnceAndSettingsWhenReplayed() {
        // Both passes run in one test and share the cache. The first pass finds no isIntroShowed
        // and opens Photos; that pass sets the flag, so the second pass opens Settings.
        for (destination in listOf(PhotosActivity::class.java, SettingsActivity::class.java)) {
            val intro = Robolectric.buildActivity(IntroActivity::class.java).setup().get()
            assertEquals("Next", intro.binding.buttonNext.text.toString())
            // Five taps on a five-page pager: four move it from page 0 to page 4, and the fifth
            // leaves the intro.
            repeat(5) {
                intro.binding.buttonNext.performClick()
                idle()
            }
            assertEquals(4, intro.binding.viewPager.currentItem)
            assertEquals(destination.name, shadowOf(intro).nextStartedActivity.component!!.className)
            assertTrue(intro.isFinishing)
            assertTrue(app.cacheManager.read("isIntroShowed", false))
        }
    }

    @Test
    fun pickerListsAlbumsAndPhotosSwitchesAlbumsAndOpensTheEditor() {
        // The rows are inserted out of date order. The expected photo list is newest date_added
        // first: s.png (300), b.jpg (200), a.jpg (100).
        photo("/sdcard/DCIM/Camera/a.jpg", "Camera", 100)
        photo("/sdcard/Pictures/Screenshots/s.png", "Screenshots", 300)
        photo("/sdcard/DCIM/Camera/b.jpg", "Camera", 200)
        val picker = picker()

        assertEquals(listOf("All photos", "Camera", "Screenshots"), picker.binding.rvAlbums.texts())
        assertEquals(listOf("/sdcard/Pictures/Screenshots/s.png", "/sdcard/DCIM/Camera/b.jpg", "/sdcard/DCIM/Camera/a.jpg"), picker.shownPhotos())

        // Position 1 is Camera. Its two photos keep the newest-first order.
        picker.tapAlbum(1)
        assertEquals(listOf("/sdcard/DCIM/Camera/b.jpg", "/sdcard/DCIM/Camera/a.jpg"), picker.shownPhotos())

        // Tapping a photo opens the editor with its path as an extra. With no active network, the
        // same tap shows a toast instead.
        picker.binding.rvPhotos.getChildAt(0).findViewById<View>(R.id.iv_photo).performClick()
        val editor = shadowOf(picker).nextStartedActivity
        assertEquals(EditActivity::class.java.name, editor.component!!.className)
        assertTrue(editor.extras!!.keySet().any { editor.extras!!.get(it) == "/sdcard/DCIM/Camera/b.jpg" })

        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        picker.binding.rvPhotos.getChildAt(0).findViewById<View>(R.id.iv_photo).performClick()
        assertEquals("No internet connection.", ShadowToast.getTextOfLatestToast())

        picker.binding.toolbarPhotos.findViewById<View>(R.id.iv_camera).performClick()
        assertEquals(TakePhotoActivity::class.java.name, shadowOf(picker).nextStartedActivity.component!!.className)
        picker.binding.toolbarPhotos.findViewById<View>(R.id.iv_menu).performClick()
        assertEquals(SettingsActivity::class.java.name, shadowOf(picker).nextStartedActivity.component!!.className)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun pickerCellsShowThePhotoFiles() {
        val file = File(app.cacheDir, "red.png")
        file.outputStream().use {
            Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }.compress(Bitmap.CompressFormat.PNG, 100, it)
        }
        photo(file.path, "Camera", 100)
        val cell = picker().binding.rvPhotos.getChildAt(0).findViewById<ImageView>(R.id.iv_photo)

        assertTrue("no picture in the cell", waitFor { cell.drawable != null })
        val drawn = Bitmap.createBitmap(cell.width, cell.height, Bitmap.Config.ARGB_8888).also { cell.draw(Canvas(it)) }
        // The centre of the cell is sampled so that scaling or cropping of the 60×40 picture
        // cannot move the checked pixel off red.
        assertEquals(Color.RED, drawn.getPixel(cell.width / 2, cell.height / 2))
    }

    @Test
    fun allPhotosHoldsPhotosOfNoAlbumAndRowsWithoutAPathAreSkipped() {
        // The photo with no album appears only under "All photos". The newest row, which has no
        // path, is dropped entirely, while Camera is still listed because of a.jpg.
        photo("/sdcard/loose.jpg", null, 50)
        photo(null, "Camera", 400)
        photo("/sdcard/DCIM/Camera/a.jpg", "Camera", 100)
        val picker = picker()

        assertEquals(listOf("All photos", "Camera"), picker.binding.rvAlbums.texts())
        picker.tapAlbum(1)
        assertEquals(listOf("/sdcard/DCIM/Camera/a.jpg"), picker.shownPhotos())
        picker.tapAlbum(0)
        // "All photos" is newest first as well: a.jpg (100) comes before loose.jpg (50).
        assertEquals(listOf("/sdcard/DCIM/Camera/a.jpg", "/sdcard/loose.jpg"), picker.shownPhotos())
    }

    @Test
    fun deniedStoragePermissionShowsTheAllowButton() {
        // Built without granting storage permission. The denial uses request code 100 and -1
        // (PERMISSION_DENIED), and the button text comes from the PHOTO_PERMISSION static key.
        val picker = Robolectric.buildActivity(PhotosActivity::class.java).setup().get()
        picker.onRequestPermissionsResult(100, arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE), intArrayOf(-1))
        idle()
        assertEquals(View.VISIBLE, picker.binding.btnAllow.visibility)
        assertEquals(View.VISIBLE, picker.binding.ivNophoto.visibility)
        assertEquals(app.cacheManager.getStaticKey("PHOTO_PERMISSION"), picker.binding.btnAllow.text.toString())
    }
}
