package com.galbevo

import android.app.Activity
import android.os.Looper
import com.galbevo.ui.splash.SplashActivity
import com.teldetro.ares.network.ServerSettings
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.StandInServer
import java.io.File
import java.time.Duration

/**
 * The README's start command, not a test: starts the stand-in server, launches the launcher
 * activity under Robolectric, runs the main looper until the splash hands over and prints the
 * screens reached.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    @Test
    fun start() {
        val server = StandInServer.start(0, File("stubs/server"))
        ServerSettings.baseUrl = server.baseUrl()
        println("stand-in server at ${server.baseUrl()}")
        var screen: Activity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        println("screen: ${screen.javaClass.name}")
        val app = shadowOf(RuntimeEnvironment.getApplication())
        val end = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            val next = app.nextStartedActivity ?: continue
            screen = Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<Activity>, next).setup().get()
            println("screen reached: ${screen.javaClass.name}")
        }
        server.stop()
    }
}
