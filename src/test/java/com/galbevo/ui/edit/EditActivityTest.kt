/*
 * Drives the photo editing screen under Robolectric against a StandInServer that serves the init
 * data, the style list and the model files from stubs/server. Each test starts the server, seeds
 * the cache with an init response and a label map, writes a 40x30 PNG of one colour, launches
 * EditActivity on it and waits until two style categories are listed. The helpers then lay out the
 * RecyclerViews, click their rows and poll until background work has settled. Results are read
 * from the bitmap in ivFinal, from started intents and their extras, from toasts, and from the
 * requests recorded in StandInServer.received.
 */
package com.galbevo.ui.edit

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.os.Vibrator
import android.view.View
import android.widget.Button
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.galbevo.R
import com.galbevo.model.CropSettings
import com.galbevo.model.GalbevoInitResponse
import com.galbevo.ui.photoadjust.PhotoAdjustActivity
import com.galbevo.ui.share.BitmapBearer
import com.galbevo.ui.share.ShareActivity
import com.galbevo.util.ProgressDialogHelper
import com.galbevo.waitFor
import com.teldetro.ares.helper.CacheManager
import com.teldetro.ares.network.ServerSettings
import com.xwray.groupie.ExpandableGroup
import com.zomato.photofilters.SampleFilters
import java.io.File
import java.io.FileOutputStream
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import standin.StandInServer

@RunWith(RobolectricTestRunner::class)
class EditActivityTest {

    private lateinit var server: StandInServer
    private lateinit var photo: File
    /**
     * Every pixel of the test photo has this colour, so any style, filter or adjustment shows up
     * as a changed pixel value.
     */
    private val photoColor = Color.rgb(100, 50, 200)
    /**
     * Looked up on each access rather than stored, so it always comes from the Koin context that
     * exists at that moment; tearDown stops that context after every test.
     */
    private val cacheManager get() = GlobalContext.get().koin.get<CacheManager>()

    @Before
    fun setUp() {
        server = StandInServer.start(0, File("stubs/server"))
        ServerSettings.baseUrl = server.baseUrl()
        // received is read through the class, so it is shared by every server and every test;
        // clearing it here makes the request counts and paths below belong to this test alone.
        StandInServer.received.clear()
        // The asset URL ends in "assets/", so model files are fetched from that folder of the
        // server, as in "assets/models/sunset.tflite" below.
        cacheInit(server.baseUrl() + "assets/")
        // Written before any activity is launched, so this key-to-text map is already in the cache
        // when EditActivity starts.
        cacheManager.writeObject(
            "STATIC_KEYS",
            hashMapOf("STYLES_STYLES" to "Styles", "STYLES_COLORS" to "Colors", "STYLES_CROP" to "Crop", "STYLES_ADJUST" to "Adjust")
        )
        val context = RuntimeEnvironment.getApplication()
        photo = File(context.filesDir, "photo.png")
        FileOutputStream(photo).use {
            // A 40x30 bitmap filled with photoColor and saved losslessly, so decoding it gives
            // back exactly photoColor at every pixel.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).apply { eraseColor(photoColor) }
                .compress(Bitmap.CompressFormat.PNG, 100, it)
        }
    }

    @After
    fun tearDown() {
        // aFailedStyleRequestOrDownloadIsReportedWithoutACrash has already stopped the server, so
        // a second stop may throw; runCatching swallows that, and stopKoin still runs.
        runCatching { server.stop() }
        // Clears the global Koin context, which would otherwise outlive this test and carry into
        // the next one.
        stopKoin()
    }

    /**
     * Calling this again in a test changes base_asset_url, which redirects later model downloads;
     * that is how the failure tests point the editor at a missing folder or at a second server.
     * The token "token" is what the styles request is expected to send as "Bearer token".
     */
    private fun cacheInit(assetUrl: String) = cacheManager.writeObject(
        data = GalbevoInitResponse(
            GalbevoInitResponse.Meta(api_token = "token", base_asset_url = assetUrl, ad_placements = hashMapOf()),
            GalbevoInitResponse.Data()
        )
    )

    /**
     * Wraps the imported polling waitFor, which returns whether the condition became true, and
     * turns a false result into a failed assertion that names what was awaited.
     */
    private fun waitFor(what: String, condition: () -> Boolean) =
        assertTrue("timed out waiting for $what", waitFor(condition = condition))

    private fun launch(): EditActivity {
        val activity = Robolectric.buildActivity(
            EditActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), EditActivity::class.java).putExtra("photopath", photo.path)
        ).setup().get()
        // The screen counts as ready only once both style category headers are in the adapter; the
        // category lists load asynchronously, so tests that start sooner would find no rows.
        waitFor("categories") { activity.styleCategoriesGroupAdapter.itemCount == 2 }
        return activity
    }

    private fun RecyclerView.click(position: Int, view: Int = 0) {
        // Nothing gives the list a real size in this environment, so it is measured and laid out
        // at a fixed 1080x300; without that, no view holders are bound and
        // findViewHolderForAdapterPosition returns null.
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 300)
        // A view id of 0 clicks the whole row; any other id clicks that child view, for example
        // ll_container inside a style row or iv_filter inside a filter thumbnail.
        val item = findViewHolderForAdapterPosition(position)!!.itemView
        (if (view == 0) item else item.findViewById(view)).performClick()
    }

    /**
     * Index counts categories only, whereas the RecyclerView positions passed to click also count
     * the style rows of any expanded category.
     */
    private fun group(activity: EditActivity, index: Int) = activity.expandableGroups[index] as ExpandableGroup

    private fun openCategory(activity: EditActivity, position: Int, index: Int) {
        activity.binding.rvStyles.click(position)
        // Waiting for children alone is not enough: the request flag must be clear as well, or the
        // next tap could start while the style request is still running.
        waitFor("styles") { group(activity, index).childCount > 0 && !activity.continuousRequest }
    }

    private fun shown(activity: EditActivity) = (activity.binding.ivFinal.drawable as BitmapDrawable).bitmap

    @Test
    fun choosingAStyleDownloadsItsModelAndShowsTheStylisedPhoto() {
        val activity = launch()
        // The first category expands at position 0, so its two styles sit at positions 1 and 2.
        openCategory(activity, 0, 0)
        activity.binding.rvStyles.click(1, R.id.ll_container)
        waitFor("style result") { activity.styleBitmap != null }

        val paths = StandInServer.received.map { it.path }
        assertTrue(paths.contains("assets/models/sunset.tflite"))
        assertEquals("Bearer token", StandInServer.received.first { it.path == "api/styles" }.authorization)
        // The style result has its own size, 320 pixels wide, which differs from the 40-pixel
        // photo.
        assertEquals(320, activity.styleBitmap!!.width)
        // The stand-in model blends each pixel halfway towards orange (255, 140, 0).
        assertEquals(Color.rgb(177, 95, 100), shown(activity).getPixel(20, 15))
        assertEquals("11", activity.selectedModelId)
        assertEquals(View.VISIBLE, activity.binding.tvMenuIntensity.visibility)

        // Share hands the shown picture to ShareActivity with the model id.
        activity.binding.ivShareEdit.performClick()
        // Moves the main looper clock forward 600 ms, so work that the share click posted with a
        // delay runs before the started activity is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        val share = shadowOf(activity).nextStartedActivity
        assertEquals(ShareActivity::class.java.name, share.component!!.className)
        assertEquals("11", share.getStringExtra("modelid"))
        // BitmapBearer holds the picture in a static field instead of an intent extra, so the test
        // checks it there.
        assertNotNull(BitmapBearer.bmp)
    }

    @Test
    fun aPremiumStyleLocksSharingForAFreeUser() {
        val activity = launch()
        openCategory(activity, 0, 0)
        // Position 2 is the second style of the first category, the one that carries the premium
        // lock.
        activity.binding.rvStyles.click(2, R.id.ll_container)
        waitFor("style result") { activity.styleBitmap != null }
        assertEquals(View.VISIBLE, activity.binding.ivPremiumLock.visibility)

        activity.binding.ivShareEdit.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        // No activity starts: for a free user the share tap on a premium result only vibrates, for
        // 300 ms.
        assertNull(shadowOf(activity).nextStartedActivity)
        val vibrator = activity.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        assertEquals(300L, shadowOf(vibrator).milliseconds)
    }

    @Test
    fun tappingAFilterThumbnailShowsTheFilteredPhoto() {
        val activity = launch()
        // Position 1 of the edit options shows the filter strip in place of the style list.
        activity.binding.rvEditOptions.click(1)
        assertEquals(View.VISIBLE, activity.binding.rvFilters.visibility)
        assertEquals(View.GONE, activity.binding.rvStyles.visibility)
        waitFor("thumbnails") { activity.binding.rvFilters.adapter!!.itemCount == 6 }

        activity.binding.rvFilters.click(1, R.id.iv_filter)
        val original = activity.originalBitmap!!
        // The expected colour comes from running the same library filter on the editor's own
        // original bitmap, so the check does not depend on how the filter works inside; the
        // assertNotEquals makes sure the filter really changes this pixel.
        val expected = SampleFilters.getStarLitFilter().processFilter(original).getPixel(5, 5)
        assertNotEquals(photoColor, expected)
        assertEquals(expected, shown(activity).getPixel(5, 5))

        // Thumbnail 0 brings the unfiltered photo back.
        activity.binding.rvFilters.click(0, R.id.iv_filter)
        assertEquals(photoColor, shown(activity).getPixel(5, 5))
    }

    @Test
    fun cropAndAdjustTabsOpenTheirScreensAndTheCropIsApplied() {
        val activity = launch()
        activity.binding.rvEditOptions.click(2)
        val crop = shadowOf(activity).nextStartedActivityForResult
        assertEquals(PhotoCropActivity::class.java.name, crop.intent.component!!.className)
        assertEquals(photo.path, crop.intent.getStringExtra(PhotoCropActivity.INTENT_PHOTO_PATH))
        val settings = CropSettings("1:1", rotation = 90f).toJSON()
        // 102 is the result code PhotoCropActivity sets on Done, as PhotoCropActivityTest checks;
        // the settings ask for a 1:1 crop turned by 90 degrees.
        shadowOf(activity).receiveResult(crop.intent, 102, Intent().putExtra(PhotoCropActivity.INTENT_CROP_SETTINGS, settings))
        assertEquals("1:1", (activity.binding.ivFinal.layoutParams as ConstraintLayout.LayoutParams).dimensionRatio)
        // The 1:1 crop keeps the photo's shorter side, 30 pixels, which is the same whether or not
        // the 90-degree turn of the 40x30 photo is applied first.
        assertEquals(30, shown(activity).width)

        activity.binding.rvEditOptions.click(3)
        val adjust = shadowOf(activity).nextStartedActivityForResult
        assertEquals(PhotoAdjustActivity::class.java.name, adjust.intent.component!!.className)
        // The adjust screen receives the crop settings from the earlier result unchanged, so it
        // can show the photo cropped as the editor does.
        assertEquals(settings, adjust.intent.getStringExtra(PhotoAdjustActivity.INTENT_CROP_SETTINGS))
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun adjustmentsStayOverALaterCropOnScreenAndInShare() {
        val activity = launch()
        activity.binding.rvEditOptions.click(3)
        val adjust = shadowOf(activity).nextStartedActivityForResult
        // 100 is the result code PhotoAdjustActivity sets on Done; the data is a copy of the
        // request intent with a brightness of 40 added.
        shadowOf(activity).receiveResult(adjust.intent, 100, Intent(adjust.intent)
            .putExtra(PhotoAdjustActivity.INTENT_ADJUST_SETTINGS, "{\"brightness\":40}"))
        activity.binding.rvEditOptions.click(2)
        val crop = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(crop.intent, 102, Intent().putExtra(PhotoCropActivity.INTENT_CROP_SETTINGS, CropSettings("1:1").toJSON()))

        // Share gets the photo as the screen draws it.
        activity.binding.ivShareEdit.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        val shared = BitmapBearer.bmp!!
        // Brightness 40 adds 40 to each channel of photoColor: 100+40 = 140, 50+40 = 90, 200+40 =
        // 240, so the later 1:1 crop has not dropped the adjustment from the shared picture.
        assertEquals(Color.rgb(140, 90, 240), shared.getPixel(shared.width / 2, shared.height / 2))
    }

    @Test
    fun backAsksThroughTheExitPopup() {
        val activity = launch()
        // No is tried first because after Yes the editor is finishing and could not open the popup
        // again.
        for ((button, leaves) in listOf(R.id.btn_no_exitpopup to false, R.id.btn_yes_exitpopup to true)) {
            activity.onBackPressed()
            val started = shadowOf(activity).nextStartedActivityForResult
            assertEquals(ExitPopupActivity::class.java.name, started.intent.component!!.className)
            val popup = Robolectric.buildActivity(ExitPopupActivity::class.java, started.intent).setup().get()
            popup.findViewById<Button>(button).performClick()
            assertTrue(popup.isFinishing)
            val result = shadowOf(popup).resultCode
            // The popup's own result code is passed back to the editor, so the decision to leave
            // depends only on which button was pressed.
            shadowOf(activity).receiveResult(started.intent, result, null)
            assertEquals(leaves, activity.isFinishing)
        }
    }

    @Test
    fun oneCategoryIsOpenAtATimeAndLoadedStylesAreNotRequestedAgain() {
        val activity = launch()
        openCategory(activity, 0, 0)
        assertTrue(group(activity, 0).isExpanded)
        // The styles request is made once per category; this count and the final one below show
        // that reopening a loaded category sends no new request.
        assertEquals(2, group(activity, 0).childCount)

        // The second category's header follows the first one's two styles.
        openCategory(activity, 3, 1)
        // Opening the second category closes the first one, which moves the second header up to
        // position 1 and the first header back to 0.
        assertFalse(group(activity, 0).isExpanded)
        assertTrue(group(activity, 1).isExpanded)

        activity.binding.rvStyles.click(1)
        assertFalse(group(activity, 1).isExpanded)
        activity.binding.rvStyles.click(0)
        assertTrue(group(activity, 0).isExpanded)
        assertEquals(2, StandInServer.received.count { it.path == "api/styles" })
    }

    @Test
    fun aFailedStyleRequestOrDownloadIsReportedWithoutACrash() {
        val activity = launch()
        // A model that is not on the server: the download fails.
        cacheInit(server.baseUrl() + "missing/")
        openCategory(activity, 0, 0)
        activity.binding.rvStyles.click(1, R.id.ll_container)
        waitFor("the failed download") { ShadowToast.getTextOfLatestToast() == "Can't use this style" }
        assertNull(activity.styleBitmap)
        assertFalse(activity.continuousRequest)
        // After the failure the screen still shows the untouched photo, and the request flag has
        // been cleared so later taps are not blocked.
        assertEquals(photoColor, shown(activity).getPixel(5, 5))

        // The server is gone: the styles request fails, and the category can be tapped again.
        server.stop()
        // With the first category still expanded, position 3 is the second category's header.
        activity.binding.rvStyles.click(3)
        waitFor("the failed request") { ShadowToast.getTextOfLatestToast() == "Can't load the styles" }
        assertFalse(activity.continuousRequest)
        // The failed request adds no styles, so the category stays empty and can be tapped again.
        assertEquals(0, group(activity, 1).childCount)
    }

    @Test
    fun aModelThatCannotRunEndsAsAFailedDownloadDoes() {
        val activity = launch()
        openCategory(activity, 0, 0)
        activity.binding.rvStyles.click(1, R.id.ll_container)
        waitFor("style result") { activity.styleBitmap != null }
        // The second style's model is 2 bytes, served from a copy of the server's data.
        val data = File(RuntimeEnvironment.getApplication().filesDir, "data").apply { File(this, "models").mkdirs() }
        // The second server serves this folder, so ocean.tflite is downloaded without error but
        // cannot be run as a model.
        File(data, "models/ocean.tflite").writeBytes(byteArrayOf(1, 2))
        val models = StandInServer.start(0, data)
        cacheInit(models.baseUrl())
        activity.binding.rvStyles.click(2, R.id.ll_container)
        waitFor("the failed style") { ShadowToast.getTextOfLatestToast() == "Can't use this style" }
        models.stop()
        // The progress dialog must have closed even though running the model failed, and the
        // earlier style "11" stays selected and shown with its blended colour.
        assertFalse(ProgressDialogHelper.progressDialog?.isShowing == true)
        assertEquals("11", activity.selectedModelId)
        assertEquals(Color.rgb(177, 95, 100), shown(activity).getPixel(20, 15))

        // Pointing back at the real models makes the same tap succeed, so the earlier failure left
        // no state that blocks the style.
        cacheInit(server.baseUrl() + "assets/")
        activity.binding.rvStyles.click(2, R.id.ll_container)
        waitFor("another style") { activity.selectedModelId == "12" }
    }

    @Test
    fun aLandscapeBitmapScalesToTheModelSize() {
        // A 40x20 bitmap asked to fit 10x10 comes back at the full target size, not at 10x5.
        val scaled = com.galbevo.styletransfer.StyleTransferUtils.scaleBitmapAndKeepRatio(Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888), 10, 10)
        assertEquals(10, scaled.width)
        assertEquals(10, scaled.height)
    }
}
