/*
 * Tests the star-rating popup against a StandInServer that logs each request it gets in
 * StandInServer.received. open() points ServerSettings at the server and clears that log. It also
 * caches an init answer carrying api token "token-1" under GalbevoInitResponse, and only then
 * builds the activity, so the popup's requests carry that token. Five stars open the store page.
 * Two stars reveal the comment box: a blank comment sends nothing, and a filled one is posted as
 * JSON with a Bearer header. With no active network, the API service throws NoConnectionException
 * and sends no request.
 */
package com.galbevo.ui.rateus

import android.net.ConnectivityManager
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.EditText
import com.galbevo.R
import com.galbevo.data.IApiService
import com.galbevo.data.NoConnectionException
import com.galbevo.data.RateUsFeedBack
import com.galbevo.waitFor
import com.teldetro.ares.helper.CacheManager
import com.teldetro.ares.network.ServerSettings
import com.willy.ratingbar.ScaleRatingBar
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.StandInServer
import java.io.File

@RunWith(RobolectricTestRunner::class)
class RateUsPopupActivityTest {
    /**
     * Each test instance starts its own server; stop() shuts it and Koin down after each test.
     */
    private val server = StandInServer.start(0, File("stubs/server"))

    @After
    fun stop() {
        server.stop()
        stopKoin()
    }

    private fun open(): RateUsPopupActivity {
        ServerSettings.baseUrl = server.baseUrl()
        // received belongs to the StandInServer companion, not to this server, so it is cleared
        // before each popup to hold only this test's requests.
        StandInServer.received.clear()
        GlobalContext.get().koin.get<CacheManager>()
            .write("GalbevoInitResponse", """{"meta":{"api_token":"token-1"},"data":{}}""")
        return Robolectric.buildActivity(RateUsPopupActivity::class.java).setup().get()
    }

    /**
     * Stars are the rating bar's child views in order, so star n is child n - 1; rate(2) clicks
     * child 1.
     */
    private fun RateUsPopupActivity.rate(stars: Int) =
        findViewById<ScaleRatingBar>(R.id.ratingbar_rateus).getChildAt(stars - 1).performClick()

    @Test
    fun moreThanThreeStarsOpensThisAppsStorePage() {
        val popup = open()
        popup.rate(5)
        assertEquals(Uri.parse("market://details?id=com.galbevo"), shadowOf(popup).nextStartedActivity.data)
        assertTrue(popup.isFinishing)
    }

    @Test
    fun twoStarsAskForACommentAndSendIt() {
        val popup = open()
        popup.rate(2)
        assertEquals(View.VISIBLE, popup.findViewById<View>(R.id.cv_container_comment).visibility)
        assertEquals(View.GONE, popup.findViewById<View>(R.id.btn_rateus_cancel).visibility)
        val confirm = popup.findViewById<Button>(R.id.btn_rateus_confirm)

        // A blank comment is dropped: nothing is sent and the popup stays.
        confirm.performClick()
        // Runs the queued main-thread work, then sleeps 300 ms so a send on another thread would
        // have had time to reach the server before the check.
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(300)
        assertTrue(StandInServer.received.none { it.path == "api/devices/rate/feedback" })
        assertFalse(popup.isFinishing)

        popup.findViewById<EditText>(R.id.et_rateus_comment).setText("Too dark")
        confirm.performClick()
        // waitFor polls until the popup finishes; the request log is read only after that.
        waitFor { popup.isFinishing }
        val sent = StandInServer.received.single { it.path == "api/devices/rate/feedback" }
        assertEquals("POST", sent.method)
        assertEquals("Bearer token-1", sent.authorization)
        assertEquals("""{"rating":2,"feedback":"Too dark"}""", sent.body)
        assertTrue(popup.isFinishing)
    }

    @Test
    fun withoutAConnectionTheAppApiSendsNothingAndSaysSo() {
        val popup = open()
        // Clearing the active network info is what makes the API service's connectivity check
        // fail.
        shadowOf(popup.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        // The service is called directly, outside the popup, and its exception is captured instead
        // of failing the test.
        val failure = runCatching {
            runBlocking { GlobalContext.get().koin.get<IApiService>().saveRateUsFeedback("Bearer token-1", RateUsFeedBack(2, "Too dark")) }
        }.exceptionOrNull()
        assertTrue(failure is NoConnectionException)
        assertTrue(StandInServer.received.isEmpty())
    }
}
