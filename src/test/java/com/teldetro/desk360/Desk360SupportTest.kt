/*
 * Robolectric tests of Desk360SupportActivity, opened from the intent that
 * Desk360Constants.initDesk360 returns, with StandInServer serving stubs/server. One test checks
 * form validation and that the screen closes when the server is unreachable. The other checks that
 * the theme's _is_hidden flags decide whether four theme views are visible.
 */
package com.teldetro.desk360

import android.app.Application
import android.view.View
import android.widget.EditText
import com.galbevo.waitFor
import com.google.gson.Gson
import com.teldetro.ares.network.ServerSettings
import com.teldetro.desk360.helper.Desk360Constants
import com.teldetro.desk360.modelv2.Desk360ConfigResponse
import com.teldetro.desk360.themev2.Desk360CommonFooterText
import com.teldetro.desk360.themev2.Desk360CreateScreenButtonIcon
import com.teldetro.desk360.themev2.Desk360SuccessScreenButtonIcon
import com.teldetro.desk360.themev2.Desk360TicketSuccessScreenFooter
import com.teldetro.desk360.view.activity.Desk360SupportActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import standin.StandInServer
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class Desk360SupportTest {
    private lateinit var server: StandInServer

    @Before
    fun startServer() {
        // received is cleared first, so only this test's requests are checked.
        StandInServer.received.clear()
        server = StandInServer.start(0, File("stubs/server"))
        ServerSettings.baseUrl = server.baseUrl()
    }

    @After
    fun stopServer() = server.stop()

    private fun open() = Robolectric.buildActivity(
        Desk360SupportActivity::class.java,
        Desk360Constants.initDesk360(RuntimeEnvironment.getApplication(), "", "", "1.0.4", "device-1", "KEY", "en", false)
    ).setup().get()

    @Test
    fun noSubjectSendsNothingAndAnUnreachableServerClosesTheScreen() {
        val activity = open()
        // The form is used only once the send button exists.
        waitFor(5_000) { activity.findViewById<View>(R.id.desk360_send) != null }
        activity.findViewById<EditText>(R.id.desk360_message).setText("Hello")
        activity.findViewById<View>(R.id.desk360_send).performClick()
        // A message without a subject shows the required toast and posts nothing to
        // desk360/tickets.
        assertEquals(activity.getString(R.string.desk360_required), ShadowToast.getTextOfLatestToast())
        assertTrue(StandInServer.received.none { it.path == "desk360/tickets" })

        // With the server stopped, a newly opened screen finishes itself and shows the error
        // toast.
        server.stop()
        val closed = open()
        waitFor(5_000) { closed.isFinishing }
        assertTrue(closed.isFinishing)
        assertEquals(closed.getString(R.string.desk360_error), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun themeHiddenFlagsHideTheViewsAndOnlyThen() {
        val activity = open()
        waitFor(5_000) { activity.findViewById<View>(R.id.desk360_send) != null }
        // A lambda, so every call builds new views that read whichever theme is current at that
        // moment.
        val shown = {
            listOf(Desk360CommonFooterText(activity), Desk360SuccessScreenButtonIcon(activity),
                Desk360TicketSuccessScreenFooter(activity), Desk360CreateScreenButtonIcon(activity)).map { it.visibility == View.VISIBLE }
        }
        // The stand-in theme hides none of them.
        assertEquals(listOf(true, true, true, true), shown())
        val hidden = File("stubs/server/desk360/theme").readText().replace("_is_hidden\": false", "_is_hidden\": true")
        // Every _is_hidden flag written as false is turned true, and the views built afterwards
        // must all be hidden.
        Desk360Constants.currentType = Gson().fromJson(hidden, Desk360ConfigResponse::class.java)
        assertEquals(listOf(false, false, false, false), shown())
    }
}
