/*
 * Checks that the privacy and terms screens load the pages the server names. NetworkFactory.init
 * first fetches and caches the static keys, and waitFor holds until LANDING_PRIVACY_URL is
 * non-empty. opens() then builds each screen and checks that its WebView last loaded the server
 * base URL plus the page path. It fetches that URL to see an h1 heading, and clicks back to see
 * the screen finish.
 */
package com.galbevo.ui.settings

import android.app.Activity
import android.webkit.WebView
import com.galbevo.R
import com.galbevo.ui.settings.privacy.PrivacyActivity
import com.galbevo.ui.settings.terms.TermsActivity
import com.galbevo.waitFor
import com.teldetro.ares.helper.CacheManager
import com.teldetro.ares.network.NetworkFactory
import com.teldetro.ares.network.ServerSettings
import org.junit.After
import org.junit.Assert.assertEquals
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
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class PrivacyTermsTest {
    private val server = StandInServer.start(0, File("stubs/server"))

    @After
    fun stop() {
        server.stop()
        stopKoin()
    }

    private fun <A : Activity> opens(activity: Class<A>, page: String) {
        val screen = Robolectric.buildActivity(activity).setup().get()
        val url = shadowOf(screen.findViewById<WebView>(R.id.webView)).lastLoadedUrl
        assertEquals(server.baseUrl() + page, url)
        // The page is read over HTTP straight from the server, not through the WebView.
        assertTrue(URL(url).readText().contains("<h1>"))
        screen.findViewById<android.view.View>(R.id.textViewBack).performClick()
        assertTrue(screen.isFinishing)
    }

    @Test
    fun privacyAndTermsShowTheServedPagesAndBackCloses() {
        ServerSettings.baseUrl = server.baseUrl()
        val cacheManager = GlobalContext.get().koin.get<CacheManager>()
        // The keys arrive asynchronously after init with the device id, hence the wait below.
        GlobalContext.get().koin.get<NetworkFactory>().init("device-1")
        waitFor { cacheManager.getStaticKey("LANDING_PRIVACY_URL").isNotEmpty() }
        opens(PrivacyActivity::class.java, "pages/privacy.html")
        opens(TermsActivity::class.java, "pages/terms.html")
    }
}
