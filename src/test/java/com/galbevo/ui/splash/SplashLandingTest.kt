package com.galbevo.ui.splash

import android.content.Intent
import android.os.Looper
import android.view.View
import com.galbevo.R
import com.galbevo.ui.intro.IntroActivity
import com.galbevo.ui.photos.PhotosActivity
import com.teldetro.ares.helper.CacheManager
import com.teldetro.ares.landing.LandingActivity
import com.teldetro.ares.network.ServerSettings
import java.io.File
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.AdScreen
import standin.StandInServer

/**
 * The start hands a non-premium user to the paywall; closing it (then the interstitial) goes on to
 * Intro on the first run and to Photos once the intro was seen.
 */
@RunWith(RobolectricTestRunner::class)
class SplashLandingTest {
    private lateinit var server: StandInServer
    private val looper get() = shadowOf(Looper.getMainLooper())

    @Before
    fun start() {
        server = StandInServer.start(0, File("stubs/server"))
        ServerSettings.baseUrl = server.baseUrl()
    }

    @After
    fun stop() {
        server.stop()
        stopKoin()
    }

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!condition() && System.currentTimeMillis() < end) {
            looper.idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
        }
    }

    /** Starts the app, closes the paywall it shows and gives the screen the start went on to. */
    private fun startAndClosePaywall(): String? {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val started = mutableListOf<Intent>()
        val collect = { shadowOf(splash).nextStartedActivity?.let { started.add(it) } }
        waitFor { collect(); started.any { it.component?.className == LandingActivity::class.java.name } }
        val paywall = Robolectric.buildActivity(LandingActivity::class.java, started.last()).setup().get()
        looper.idleFor(Duration.ofSeconds(2))
        paywall.findViewById<View>(R.id.iv_cancel).performClick()
        // The after-splash interstitial of the init answer comes first; closing it goes on.
        waitFor { collect(); started.last().component?.className == AdScreen::class.java.name }
        Robolectric.buildActivity(AdScreen::class.java, started.last()).setup().get().finish()
        waitFor { collect(); splash.isFinishing }
        return started.last().component?.className
    }

    @Test
    fun firstRunGoesThroughThePaywallToIntro() {
        assertEquals(IntroActivity::class.java.name, startAndClosePaywall())
    }

    @Test
    fun onceTheIntroWasSeenItGoesThroughThePaywallToPhotos() {
        GlobalContext.get().koin.get<CacheManager>().write("isIntroShowed", true)
        assertEquals(PhotosActivity::class.java.name, startAndClosePaywall())
    }
}
