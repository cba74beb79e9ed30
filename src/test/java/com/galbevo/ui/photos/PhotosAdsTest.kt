/*
 * Checks when the photo picker and the intro show interstitial ads. Each test publishes an init
 * answer through AresBus, registers IntroPhotosTest.FakeMediaStore as the MediaStore provider with
 * one photo in a Camera album and one in a Screenshots album, grants storage permissions and opens
 * PhotosActivity. The album change must show an ad screen before switching and switch once that
 * screen closes. Within the interval it must switch at once, and when no ad can load it must
 * switch once without ever creating a new interstitial. The intro test checks that the ad is
 * started before the picker.
 */
package com.galbevo.ui.photos

import android.Manifest
import android.content.ContentValues
import android.os.Looper
import android.provider.MediaStore
import android.view.ViewGroup
import com.galbevo.GalbevoApplication
import com.galbevo.R
import com.galbevo.adapter.PhotosAdapter
import com.galbevo.ui.IntroPhotosTest
import com.galbevo.ui.intro.IntroActivity
import com.teldetro.ares.data.model.AresModelWrapper
import com.teldetro.aresbus.AresBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.AdScreen
import java.io.File

@RunWith(RobolectricTestRunner::class)
class PhotosAdsTest {
    private val app = RuntimeEnvironment.getApplication() as GalbevoApplication

    @After
    fun stop() = stopKoin()

    /**
     * Only attached children are read, so this lists the photos on screen in on-screen order.
     */
    private fun PhotosActivity.shownPhotos() = binding.rvPhotos.let { rv ->
        (0 until rv.childCount).map { (rv.getChildViewHolder(rv.getChildAt(it)) as PhotosAdapter.PhotosViewHolder).binding.photoItem!!.path }
    }

    /** Opens the picker over a Camera and a Screenshots album, after [init] was published. */
    private fun openPicker(init: String): PhotosActivity {
        // The activities need the app theme, which the test application does not apply by itself.
        app.setTheme(R.style.AppTheme)
        // Published before the picker is built, so the ad settings are in place when the activity
        // starts.
        AresBus.publish(AresModelWrapper("InitResponse", init))
        Robolectric.setupContentProvider(IntroPhotosTest.FakeMediaStore::class.java, MediaStore.AUTHORITY)
        for ((path, album) in listOf("/sdcard/DCIM/Camera/a.jpg" to "Camera", "/sdcard/Pictures/Screenshots/s.png" to "Screenshots")) {
            app.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ContentValues().apply {
                put("_data", path)
                put("bucket_display_name", album)
                // Both photos share one date_added, so ordering by date does not decide which
                // album a row belongs to.
                put("date_added", 100)
            })
        }
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val picker = Robolectric.buildActivity(PhotosActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return picker
    }

    @Test
    fun albumChangeShowsTheEditPageTransitionsAdOnceLoadedAndSwitchesWhenItCloses() {
        // the served init answer: AdMob and Facebook placements, a 60 s interval
        val picker = openPicker(File("stubs/server/ares/init").readText())
        // The tap starts the ad screen, but the album does not switch yet: both photos are still
        // on screen.
        picker.binding.rvAlbums.getChildAt(2).performClick()
        val ad = shadowOf(picker).nextStartedActivity
        assertEquals(AdScreen::class.java.name, ad.component?.className)
        assertEquals(2, picker.shownPhotos().size)

        val screen = Robolectric.buildActivity(AdScreen::class.java, ad).setup().get()
        (screen.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup).getChildAt(1).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Once the ad closes, the picker finishes the album change it held back.
        assertEquals(listOf("/sdcard/Pictures/Screenshots/s.png"), picker.shownPhotos())

        // within the interval the next album change switches at once
        picker.binding.rvAlbums.getChildAt(1).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(null, shadowOf(picker).nextStartedActivity)
        assertEquals(listOf("/sdcard/DCIM/Camera/a.jpg"), picker.shownPhotos())
    }

    @Test
    fun albumChangeWithinTheIntervalWhileNoAdLoadsSwitchesOnceAndStops() {
        // no AdMob unit id: every load of the album-change ad fails
        val picker = openPicker(File("stubs/server/ares/init").readText().replace("standin-admob-editpagetransitions", ""))
        // Recording that an ad opened just now places the next album change inside the interval.
        picker.cacheManager.write("ADS_OPENING_LAST_TIME", System.currentTimeMillis())
        picker.binding.rvAlbums.getChildAt(1).performClick()
        val next = picker.interstitial
        // Two hundred tasks give a load-and-retry loop time to run; the interstitial object must
        // stay the same, so a failed load does not keep creating new ones.
        repeat(200) { shadowOf(Looper.getMainLooper()).runOneTask() }
        assertSame(next, picker.interstitial)
        shadowOf(Looper.getMainLooper()).idle()
        // The album still switches once, to the Camera album.
        assertEquals(listOf("/sdcard/DCIM/Camera/a.jpg"), picker.shownPhotos())
    }

    @Test
    fun introEndShowsTheInterstitialBeforeThePhotos() {
        app.setTheme(R.style.AppTheme)
        AresBus.publish(AresModelWrapper("InitResponse", File("stubs/server/ares/init").readText()))
        val intro = Robolectric.buildActivity(IntroActivity::class.java).setup().get()
        repeat(5) {
            // Five Next taps take the intro to its end.
            intro.binding.buttonNext.performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }
        // the last started comes first: the photos, started right after the ad
        assertEquals(PhotosActivity::class.java.name, shadowOf(intro).nextStartedActivity.component?.className)
        assertEquals(AdScreen::class.java.name, shadowOf(intro).nextStartedActivity.component?.className)
    }
}
