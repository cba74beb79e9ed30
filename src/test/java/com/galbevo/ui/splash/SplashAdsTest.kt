package com.galbevo.ui.splash

import android.os.Looper
import com.galbevo.ui.intro.IntroActivity
import com.teldetro.ares.network.ServerSettings
import java.io.File
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.StandInServer

/**
 * The after-splash interstitial through the app's start against the stand-in backend, when there is
 * none to show (no paywall config is served, so the landing reports DO_NOT_OPEN). The ad shown to a
 * non-premium user and its close are in SplashLandingTest.
 */
@RunWith(RobolectricTestRunner::class)
class SplashAdsTest {
    @get:Rule
    val tmp = TemporaryFolder()

    private lateinit var server: StandInServer
    private lateinit var init: File
    private val looper get() = shadowOf(Looper.getMainLooper())
    private var finished = false

    @Before
    fun start() {
        val root = tmp.newFolder()
        File("stubs/server").copyRecursively(root)
        File(root, "ares/landing").delete()
        init = File(root, "ares/init")
        server = StandInServer.start(0, root)
        ServerSettings.baseUrl = server.baseUrl()
    }

    @After
    fun stop() {
        server.stop()
        stopKoin()
    }

    /**
     * Runs the splash until it starts another screen and 5 seconds more (past its 3-second
     * countdown), and returns the screens it started.
     */
    private fun runSplash(): List<String?> {
        val controller = Robolectric.buildActivity(SplashActivity::class.java).setup()
        val splash = controller.get()
        val end = System.currentTimeMillis() + 60_000
        val started = mutableListOf<String?>()
        var after = 0
        while ((started.isEmpty() || after++ < 50) && System.currentTimeMillis() < end) {
            looper.idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
            shadowOf(splash).nextStartedActivity?.let { started.add(it.component?.className) }
        }
        finished = splash.isFinishing
        // Off the bus, so that this splash does not answer the next test's events.
        controller.destroy()
        return started
    }

    @Test
    fun noPlacementEnabledMeansNoAdAndTheTimerGoesOn() {
        init.writeText(init.readText().replace("\"platform_status\": true", "\"platform_status\": false"))
        assertEquals(listOf(IntroActivity::class.java.name), runSplash())
    }

    @Test
    fun premiumUserSeesNoAd() {
        init.writeText(init.readText().replace("\"is_premium\": 0", "\"is_premium\": 1"))
        assertEquals(listOf(IntroActivity::class.java.name), runSplash())
        assertTrue(finished)
    }

    @Test
    fun leavingTheSplashWhileItWaitsForTheAdStartsNothingLater() {
        init.writeText(init.readText().replace("\"platform_status\": true", "\"platform_status\": false"))
        val controller = Robolectric.buildActivity(SplashActivity::class.java).setup()
        val splash = controller.get()
        val end = System.currentTimeMillis() + 60_000
        while (!shadowOf(splash.countDownTimer).hasStarted() && System.currentTimeMillis() < end) {
            looper.idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
        controller.pause().stop().destroy()
        looper.idleFor(Duration.ofSeconds(5))
        assertEquals(null, shadowOf(splash).nextStartedActivity)
    }

    @Test
    fun anAdFailingWhileTheSplashWaitsStartsTheDestinationOnce() {
        // AdMob off: the Facebook placement, whose ad can't load here, fails during the countdown.
        init.writeText(init.readText().replaceFirst("\"platform_status\": true", "\"platform_status\": false"))
        assertEquals(listOf(IntroActivity::class.java.name), runSplash())
    }
}
