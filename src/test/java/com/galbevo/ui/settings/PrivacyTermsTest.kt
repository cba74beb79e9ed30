package com.galbevo.ui.settings

import android.app.Activity
import android.app.Application
import org.junit.After
import org.junit.Before
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import android.webkit.WebView
import com.galbevo.R
import com.galbevo.ui.settings.privacy.PrivacyActivity
import com.galbevo.ui.settings.terms.TermsActivity
import com.teldetro.ares.helper.CacheManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.StandInServer
import java.io.File
import java.net.URL

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PrivacyTermsTest {
    @Before
    fun koin() {
        startKoin { modules(module { single { CacheManager(RuntimeEnvironment.getApplication(), "test") } }) }
    }

    @After
    fun stop() = stopKoin()

    private fun <A : Activity> pageOf(activity: Class<A>, key: String) {
        val server = StandInServer.start(0, File("stubs/server"))
        try {
            val cacheManager = GlobalContext.get().koin.get<CacheManager>()
            val url = server.baseUrl() + "pages/" + (if (key == "LANDING_PRIVACY_URL") "privacy.html" else "terms.html")
            cacheManager.writeObject("STATIC_KEYS", hashMapOf(key to url, "COMMON_BACK_LABEL" to "Back"))

            val screen = Robolectric.buildActivity(activity).setup().get()
            assertEquals(url, shadowOf(screen.findViewById<WebView>(R.id.webView)).lastLoadedUrl)
            assertTrue(URL(url).readText().contains("<h1>"))
            screen.findViewById<android.view.View>(R.id.textViewBack).performClick()
            assertTrue(screen.isFinishing)
        } finally {
            server.stop()
        }
    }

    @Test
    fun privacyAndTermsShowTheServedPagesAndBackCloses() {
        pageOf(PrivacyActivity::class.java, "LANDING_PRIVACY_URL")
        pageOf(TermsActivity::class.java, "TERMS_OF_SERVICE_URL_ANDROID")
    }
}
