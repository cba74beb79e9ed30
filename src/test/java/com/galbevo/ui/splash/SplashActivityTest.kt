/*
 * Runs the splash screen against a StandInServer. The first test polls for up to 15 real seconds,
 * in 100 ms looper steps, until isAllProcessCompleted turns true. It then checks that register was
 * requested before init, and that the init answer and its token, the English language name and the
 * non-premium state were cached. The second test stops the server so no answer arrives, and lets
 * three seconds of animation pass. It then publishes the init file as an InitResponse event to
 * show that a late answer still completes the process.
 */
package com.galbevo.ui.splash

import android.os.Looper
import com.galbevo.model.GalbevoInitResponse
import com.teldetro.ares.data.model.AresModelWrapper
import com.teldetro.ares.network.ServerSettings
import com.teldetro.aresbus.AresBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.StandInServer
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {
    private lateinit var server: StandInServer

    @Before
    fun startServer() {
        server = StandInServer.start(0, File("stubs/server"))
        ServerSettings.baseUrl = server.baseUrl()
        StandInServer.received.clear()
    }

    @After
    fun stop() {
        server.stop()
        stopKoin()
    }

    @Test
    fun startSendsInitCachesTheAnswerAndCompletes() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val end = System.currentTimeMillis() + 15_000
        // Both virtual looper time and a real sleep advance, since the network answers arrive on
        // other threads.
        while (splash.vm.isAllProcessCompleted.value != true && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
        }

        assertEquals(true, splash.vm.isAllProcessCompleted.value)
        // The filter keeps only register-like paths and init, in the order received, so other
        // requests do not affect the check.
        assertEquals(listOf("ares/register", "ares/init"), StandInServer.received.map { it.path }.filter { it.startsWith("ares/r") || it == "ares/init" })
        val init = splash.cacheManager.readObject(null, GalbevoInitResponse::class.java)!!
        assertEquals("standin-token-1", init.meta.api_token)
        assertEquals("English", splash.cacheManager.read("GALBEVO_LANGUAGE", ""))
        assertFalse(splash.cacheManager.isUserPremium)
    }

    @Test
    fun anInitAnswerAfterTheAnimationEndedStillCompletes() {
        // Stopped before the splash is built, so its init request never gets an answer.
        server.stop()
        val controller = Robolectric.buildActivity(SplashActivity::class.java).setup()
        val splash = controller.get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertEquals(false, splash.vm.isAllProcessCompleted.value)
        // The init answer is published on the bus by hand, with the same body the server would
        // have returned.
        AresBus.publish(AresModelWrapper("InitResponse", File("stubs/server/ares/init").readText()))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(true, splash.vm.isAllProcessCompleted.value)
        // Off the bus, so that this splash does not answer the next test's events.
        controller.destroy()
    }
}
