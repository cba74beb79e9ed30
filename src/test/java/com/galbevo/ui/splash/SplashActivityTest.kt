package com.galbevo.ui.splash

import android.os.Looper
import com.galbevo.model.GalbevoInitResponse
import com.teldetro.ares.network.ServerSettings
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
        while (splash.vm.isAllProcessCompleted.value != true && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
        }

        assertEquals(true, splash.vm.isAllProcessCompleted.value)
        assertEquals(listOf("ares/register", "ares/init"), StandInServer.received.map { it.path }.filter { it.startsWith("ares/r") || it == "ares/init" })
        val init = splash.cacheManager.readObject(null, GalbevoInitResponse::class.java)!!
        assertEquals("standin-token-1", init.meta.api_token)
        assertEquals("English", splash.cacheManager.read("GALBEVO_LANGUAGE", ""))
        assertFalse(splash.cacheManager.isUserPremium)
    }
}
