/*
 * Checks the share screen with native graphics, so saved PNGs have real pixels. open() puts a
 * 400x400 all-red bitmap in BitmapBearer.bmp and builds the activity with a model id and ratio.
 * click() then idles the main looper three virtual seconds for the save or share to run. The tests
 * cover a watermarked save followed by a single rating prompt and an analytics event, and a failed
 * write. They also cover the share chooser's content URI, and the watermark opening the paywall,
 * after which a reopened screen saves without the mark.
 */
package com.galbevo.ui.share

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.view.View
import com.galbevo.ui.rateus.RateUsPopupActivity
import com.galbevo.waitFor
import com.google.firebase.analytics.FirebaseAnalytics
import com.teldetro.ares.data.model.AresModelWrapper
import com.teldetro.ares.landing.AresLanding
import com.teldetro.ares.landing.LANDINGSTATUS
import com.teldetro.ares.landing.LandingActivity
import com.teldetro.ares.landing.LandingResult
import com.teldetro.ares.network.ServerSettings
import com.teldetro.aresbus.AresBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowMediaScannerConnection
import standin.StandInServer
import java.io.File
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Date
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ShareActivityTest {

    private val app = RuntimeEnvironment.getApplication()
    private val looper get() = shadowOf(Looper.getMainLooper())

    @After
    fun stop() = stopKoin()

    /**
     * Default intent: model id m1, ratio 1:1; the paywall test passes the restart intent instead.
     */
    private fun open(intent: Intent = Intent(app, ShareActivity::class.java).putExtra("modelid", "m1").putExtra("ratio", "1:1")): ShareActivity {
        // Set before the build so the new screen finds the red image.
        BitmapBearer.bmp = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
        return Robolectric.buildActivity(ShareActivity::class.java, intent).setup().get()
    }

    private fun click(view: View) {
        view.performClick()
        looper.idleFor(Duration.ofSeconds(3))
    }

    /** The pixel under the mark (160x48, centred, top at (200 - 24) * 1.85) of the saved PNG. */
    private fun savedPixel(): Int {
        val pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
        // Exactly one galbevo_*.png may exist, and it must also have been handed to the media
        // scanner.
        val file = pictures.listFiles()!!.single { it.name.startsWith("galbevo_") && it.name.endsWith(".png") }
        assertTrue(file.path in ShadowMediaScannerConnection.getSavedPaths())
        // The mark spans y from (200 - 24) * 1.85 = 325.6 to 373.6 around x = 200, so (200, 340)
        // lies inside it.
        return BitmapFactory.decodeFile(file.path).getPixel(200, 340)
    }

    @Test
    fun saveWritesAWatermarkedPngThenAsksForARatingOnce() {
        val activity = open()
        assertEquals(View.VISIBLE, activity.binding.imageViewWatermark.visibility)
        click(activity.binding.textViewSave)

        // A pixel that is no longer red means the mark was drawn over the image.
        assertNotEquals(Color.RED, savedPixel())
        assertEquals(RateUsPopupActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        // The last content_shared event carries the model id taken from the intent.
        assertEquals("m1", FirebaseAnalytics.events.last { it.name == "content_shared" }.params.getString("model_id"))

        click(activity.binding.textViewSave)
        // A second save starts no rating popup.
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun aFailedWriteReportsNoSaveAndAsksNoRating() {
        val activity = open()
        // Folders where the next seconds' Pictures/galbevo_<time>.png would go make the write fail.
        val pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
        // Uses the saved file's name pattern; directories for now and the next 10 seconds (11
        // names) stand where the file would be written.
        val format = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US)
        val now = Date().time
        for (second in 0..10) File(pictures, "galbevo_" + format.format(Date(now + second * 1000L)) + ".png").mkdirs()

        // Cleared so that only events from this save are counted.
        FirebaseAnalytics.events.clear()
        click(activity.binding.textViewSave)
        assertNull(shadowOf(activity).nextStartedActivity)
        assertTrue(FirebaseAnalytics.events.isEmpty())
    }

    @Test
    fun shareOpensTheChooserOnAContentUri() {
        val activity = open()
        assertEquals(View.INVISIBLE, activity.binding.viewStoryContainer.visibility)
        click(activity.binding.textViewShare)
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser wraps the send intent as EXTRA_INTENT, and that intent's EXTRA_STREAM is the
        // shared image URI.
        val uri = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("content", uri.scheme)
        assertEquals("com.galbevo.provider", uri.authority)
    }

    @Test
    fun watermarkOpensThePaywallAndBoughtReopensTheScreenWithoutIt() {
        // Only this test needs the server, so it starts one itself and stops it in finally, even
        // when an assert fails.
        val server = StandInServer.start(0, File("stubs/server"))
        try {
            ServerSettings.baseUrl = server.baseUrl()
            val activity = open()
            // test() records every LandingReady wrapper from now on, so one published during
            // configure is not missed.
            val ready = AresBus.publisher.filter { it is AresModelWrapper && it.name == "LandingReady" }.test()
            GlobalContext.get().koin.get<AresLanding>().configure(activity, "en", "US", "device-1")
            waitFor { ready.valueCount() > 0 }
            click(activity.binding.imageViewWatermark)
            val paywall = shadowOf(activity).nextStartedActivityForResult
            assertEquals(105, paywall.requestCode)
            assertEquals(LandingActivity::class.java.name, paywall.intent.component!!.className)

            AresBus.publish(AresModelWrapper("LandingResult", LandingResult(LANDINGSTATUS.BOUGHT)))
            // After BOUGHT the screen starts a new instance of itself, and that intent builds the
            // reopened screen.
            val reopened = open(shadowOf(activity).nextStartedActivity)
            assertEquals(View.GONE, reopened.binding.imageViewWatermark.visibility)
            click(reopened.binding.textViewSave)
            // Without the watermark, the pixel under the mark's place stays red.
            assertEquals(Color.RED, savedPixel())
        } finally {
            server.stop()
        }
    }
}
