/*
 * Exercises the settings screen against a StandInServer on a 400x800 dp screen. start() runs
 * before each test: it calls NetworkFactory.init and waits until both the init answer and the
 * English static keys are cached, so texts resolve. open() builds SettingsActivity and idles the
 * main looper so posted work has run, and row() reaches list rows through the binding. The tests
 * cover a paywall purchase driven by AresBus events, row targets and back navigation, and a
 * support ticket sent to the server. They also cover switching language and the debug screen
 * reached through onDeviceShake.
 */
package com.galbevo.ui.settings

import android.app.Activity
import android.content.Intent
import android.hardware.SensorManager
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import com.galbevo.model.GalbevoInitResponse
import com.galbevo.ui.photos.PhotosActivity
import com.galbevo.ui.settings.language.LanguageActivity
import com.galbevo.ui.settings.privacy.PrivacyActivity
import com.galbevo.waitFor
import com.google.gson.JsonParser
import com.teldetro.ares.data.model.AresModelWrapper
import com.teldetro.ares.data.model.BackendSubscriptionResult
import com.teldetro.ares.helper.CacheManager
import com.teldetro.ares.landing.AresLanding
import com.teldetro.ares.landing.LANDINGSTATUS
import com.teldetro.ares.landing.LandingActivity
import com.teldetro.ares.landing.LandingResult
import com.teldetro.ares.network.NetworkFactory
import com.teldetro.ares.network.ServerSettings
import com.teldetro.aresbus.AresBus
import com.teldetro.debug.DebugActivity
import com.teldetro.desk360.R as DeskR
import com.teldetro.desk360.view.activity.Desk360SupportActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.StandInServer
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h800dp")
class SettingsTest {
    /**
     * Each test instance gets its own server, stopped in stop().
     */
    private val server = StandInServer.start(0, File("stubs/server"))
    /**
     * A getter rather than a stored value: the global Koin context is looked up on every use,
     * because stopKoin ends it after each test.
     */
    private val koin get() = GlobalContext.get().koin
    private val cacheManager get() = koin.get<CacheManager>()

    /** The app's start: the init answer and the English static keys cached from the stand-in backend. */
    @Before
    fun start() {
        ServerSettings.baseUrl = server.baseUrl()
        StandInServer.received.clear()
        koin.get<NetworkFactory>().init("device-1")
        // Both conditions are needed: the init answer alone is not enough, since the screen's
        // texts also come from static keys such as SETTINGS_SCREEN_TITLE.
        waitFor { cacheManager.readObject(null, GalbevoInitResponse::class.java) != null && cacheManager.getStaticKey("SETTINGS_SCREEN_TITLE").isNotEmpty() }
    }

    @After
    fun stop() {
        server.stop()
        stopKoin()
    }

    /**
     * intent defaults to null for a plain start; reopening tests pass the intent another screen
     * produced.
     */
    private fun open(intent: Intent? = null) = Robolectric.buildActivity(SettingsActivity::class.java, intent).setup().get()
        .also { shadowOf(Looper.getMainLooper()).idle() }

    /**
     * findViewHolderForAdapterPosition gives null for a row that is not laid out, and the !! then
     * throws, so the rows used here must fit the configured screen size.
     */
    private fun SettingsActivity.row(position: Int) =
        binding.recyclerViewLanguages.findViewHolderForAdapterPosition(position)!!.itemView

    /**
     * nextStartedActivity consumes the recorded start, so each call returns the next newer one and
     * null once none are left.
     */
    private fun Activity.started() = shadowOf(this).nextStartedActivity

    @Test
    fun standardAccountBuysOnThePaywallAndShowsThePremiumRenewal() {
        val settings = open()
        with(settings.binding) {
            assertEquals("Standard account", textViewLanguageHeading.text.toString())
            assertEquals("Go premium for every style without ads", textViewLanguage.text.toString())
            assertEquals(View.INVISIBLE, textViewRenewState.visibility)
            assertEquals("Be premium", buttonBePremium.text.toString())
            assertEquals("1.0.4(22)", tvVersionInfo.text.toString())
        }
        var ready = false
        // The paywall is usable only after AresLanding publishes a wrapper named LandingReady on
        // the bus; this subscriber sets the flag and is disposed once it is seen.
        val landingReady = AresBus.publisher.subscribe { if ((it as? AresModelWrapper)?.name == "LandingReady") ready = true }
        koin.get<AresLanding>().configure(settings, "en", "US", "device-1")
        waitFor { ready }
        landingReady.dispose()
        settings.binding.buttonBePremium.performClick()
        val paywall = shadowOf(settings).nextStartedActivityForResult
        assertEquals(LandingActivity::class.java.name, paywall.intent.component?.className)
        assertEquals(105, paywall.requestCode)

        // A BOUGHT landing result published on the bus is what marks the user premium in the
        // cache, asynchronously, hence the wait.
        AresBus.publish(AresModelWrapper("LandingResult", LandingResult(LANDINGSTATUS.BOUGHT)))
        waitFor { cacheManager.isUserPremium }
        assertTrue(cacheManager.isUserPremium)
        // A new settings instance is opened to render the premium state.
        val premium = open()
        // The subscription result event supplies the renewal date; the screen shows it, and it is
        // also written into the cached init answer's meta.
        AresBus.publish(AresModelWrapper("BackendSubscriptionResult", BackendSubscriptionResult(true, true, "2027-01-31")))
        waitFor { premium.binding.textViewRenewState.text.isNotEmpty() }
        with(premium.binding) {
            assertEquals("Every style, no ads", textViewLanguage.text.toString())
            assertEquals("Renews on 2027-01-31", textViewRenewState.text.toString())
            assertEquals(View.GONE, buttonBePremium.visibility)
        }
        assertEquals("2027-01-31", cacheManager.readObject(null, GalbevoInitResponse::class.java)!!.meta.current_subscription_expiration_date)
    }

    @Test
    fun rowsOpenTheirScreensAndBackOpensThePicker() {
        val settings = open()
        // Rows used here: 0 is the language row, 1 opens contact us and 3 opens privacy.
        assertEquals("Language", (settings.row(0).findViewById<TextView>(com.galbevo.R.id.textViewSettingsItemName)).text.toString())
        settings.row(0).performClick()
        assertEquals(LanguageActivity::class.java.name, settings.started().component?.className)
        settings.row(3).performClick()
        assertEquals(PrivacyActivity::class.java.name, settings.started().component?.className)
        // Back does more than close: it starts the photos screen and then finishes settings.
        settings.onBackPressed()
        assertEquals(PhotosActivity::class.java.name, settings.started().component?.className)
        assertTrue(settings.isFinishing)
    }

    @Test
    fun contactUsSendsATicketTheServerReceives() {
        val settings = open()
        settings.row(1).performClick()
        // The intent from the contact row is used to build a fresh support activity.
        val support = Robolectric.buildActivity(Desk360SupportActivity::class.java, settings.started()).setup().get()
        // Waits until the support form has inflated its send button.
        waitFor { support.findViewById<View>(DeskR.id.desk360_send) != null }
        // Selection index 3 must be the Problem type, as the ticket check below asserts.
        support.findViewById<Spinner>(DeskR.id.desk360_type).setSelection(3)
        support.findViewById<EditText>(DeskR.id.desk360_message).setText("Saving fails")
        support.findViewById<View>(DeskR.id.desk360_send).performClick()
        waitFor { support.findViewById<View>(DeskR.id.desk360_sent_message) != null }

        // The last ticket request's body is parsed as JSON to check the fields the form sent.
        val ticket = JsonParser.parseString(StandInServer.received.last { it.path == "desk360/tickets" }.body).asJsonObject
        assertEquals("Problem", ticket["type"].asString)
        assertEquals("Saving fails", ticket["message"].asString)
        assertEquals("en", ticket["language"].asString)
        assertEquals("Your message has been sent", support.findViewById<TextView>(DeskR.id.desk360_success_title).text.toString())
    }

    @Test
    fun choosingALanguageStoresItAndSettingsReopenInThatLanguage() {
        // The language picker is opened on its own; row 1 must be Turkish, as the tr checks below
        // show.
        val language = Robolectric.buildActivity(LanguageActivity::class.java).setup().get()
        waitFor { language.binding.recyclerViewLanguages.findViewHolderForAdapterPosition(1) != null }
        language.binding.recyclerViewLanguages.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        var reopened: Intent? = null
        // started() consumes the intent, so it is captured inside the wait for later use.
        waitFor { language.started()?.also { reopened = it } != null }

        assertEquals(SettingsActivity::class.java.name, reopened?.component?.className)
        assertEquals("tr", cacheManager.language)
        assertEquals("Türkçe", cacheManager.read("GALBEVO_LANGUAGE", ""))
        // Choosing a language fetches the static keys again with language=tr.
        assertTrue(StandInServer.received.any { it.path == "ares/static-keys" && it.query == "language=tr" })
        // Settings is rebuilt from the picker's intent and must now show Turkish texts.
        val settings = open(reopened)
        assertEquals("Standart hesap", settings.binding.textViewLanguageHeading.text.toString())
        assertEquals("Dil", settings.row(0).findViewById<TextView>(com.galbevo.R.id.textViewSettingsItemName).text.toString())
    }

    @Test
    fun debugScreenResultFinishesSettingsAndShakesAreIgnored() {
        val settings = open()
        val sensors = RuntimeEnvironment.getApplication().getSystemService(SensorManager::class.java)
        // Settings is not registered with the sensor manager, so the shake is fed in through
        // onDeviceShake directly.
        assertFalse(shadowOf(sensors).hasListener(settings))

        settings.onDeviceShake(1)
        val debug = shadowOf(settings).nextStartedActivityForResult
        assertEquals(112, debug.requestCode)
        val screen = Robolectric.buildActivity(DebugActivity::class.java, debug.intent).setup().get()
        (screen.window.decorView.findViewById<View>(android.R.id.content) as android.view.ViewGroup)
            .let { (it.getChildAt(0) as android.view.ViewGroup).getChildAt(1) }.performClick()
        val result = shadowOf(screen).resultIntent
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        assertTrue(result.getBooleanExtra("restart", false))

        // Delivers the debug screen's result back to settings, which finishes and passes the
        // restart flag on as its own result.
        shadowOf(settings).receiveResult(debug.intent, Activity.RESULT_OK, result)
        assertTrue(settings.isFinishing)
        assertTrue(shadowOf(settings).resultIntent.getBooleanExtra("restart", false))
    }
}
