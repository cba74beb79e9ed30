/*
 * Robolectric tests that run the landing flow from start to finish. Each test copies the
 * stubs/server tree into a temporary folder, serves it with StandInServer and points
 * ServerSettings.baseUrl at it. showLanding rewrites ares/landing through an edit function,
 * configures AresLanding from a plain host activity and waits for LandingReady. It then asks for
 * the landing and builds LandingActivity from the intent the host started. Outcomes are read from
 * the finished activity's result code and extras, and from the LandingResult events collected off
 * AresBus.
 */
package com.teldetro.ares.landing

import android.app.Activity
import android.graphics.drawable.GradientDrawable
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.galbevo.waitFor
import com.teldetro.ares.data.model.AresModelWrapper
import com.teldetro.ares.helper.CacheManager
import com.teldetro.ares.network.ServerSettings
import com.teldetro.aresbus.AresBus
import io.reactivex.disposables.Disposable
import java.io.File
import java.time.Duration
import kotlinx.coroutines.delay
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import standin.StandInServer

/**
 * The native paywall: the landing config from the stand-in backend, LandingActivity with its
 * template, and the billing stand-in, which never sells anything.
 */
@RunWith(RobolectricTestRunner::class)
class LandingTest {
    @get:Rule
    val tmp = TemporaryFolder()

    private lateinit var server: StandInServer
    private lateinit var landingFile: File
    private lateinit var subscription: Disposable
    private lateinit var screen: ActivityController<LandingActivity>
    /**
     * Every AresModelWrapper published while a test runs. showLanding clears it, so assertions see
     * only the last call's events.
     */
    private val events = mutableListOf<AresModelWrapper>()
    /**
     * This is a getter rather than a stored value because stop() calls stopKoin after each test,
     * so the container is looked up again at every use.
     */
    private val koin get() = GlobalContext.get().koin
    private val looper get() = shadowOf(Looper.getMainLooper())

    @Before
    fun start() {
        val root = tmp.newFolder()
        // The server files are copied so tests can rewrite ares/landing without touching
        // stubs/server.
        File("stubs/server").copyRecursively(root)
        landingFile = File(root, "ares/landing")
        server = StandInServer.start(0, root)
        ServerSettings.baseUrl = server.baseUrl()
        // Disposed in stop(). Left on the shared publisher, it would keep filling an old test's
        // list.
        subscription = AresBus.publisher.subscribe { if (it is AresModelWrapper) events.add(it) }
    }

    @After
    fun stop() {
        subscription.dispose()
        server.stop()
        stopKoin()
    }

    /**
     * LandingResult statuses in publishing order, so a cancelled purchase followed by closing
     * gives [CANCELED]. The cast throws for any LandingResult event whose model has another type.
     */
    private fun results() = events.filter { it.name == "LandingResult" }.map { (it.model as LandingResult).status }

    /** Configures the landing from the backend and shows it from a host screen; null when no screen was started. */
    private fun showLanding(edit: (String) -> String = { it }): LandingActivity? {
        // Edits build on the file as the previous call left it. In the template test, the second
        // call turns SAKARYA into ISTANBUL inside the sakarya config that the first call wrote.
        // When the file is deleted, no edit is applied.
        if (landingFile.exists()) landingFile.writeText(edit(landingFile.readText()))
        events.clear()
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        val aresLanding = koin.get<AresLanding>()
        aresLanding.configure(host, "en", "US", "device-1")
        waitFor { events.any { it.name == "LandingReady" } }
        aresLanding.showLanding("STARTUP", host, 105)
        looper.idle()
        // When the host started nothing for result, as with DO_NOT_OPEN, this returns null.
        val intent = shadowOf(host).nextStartedActivityForResult?.intent ?: return null
        // Robolectric does not launch started activities, so LandingActivity is built from the
        // captured intent. screen is kept for the test that destroys it.
        screen = Robolectric.buildActivity(LandingActivity::class.java, intent).setup()
        return screen.get()
    }

    private fun LandingActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun paywallShowsStorePricesAndBuyingLeavesTheUserUnpaid() {
        val landing = showLanding()!!
        waitFor { landing.text(R.id.tv_trial) == "3 days free" }
        assertEquals("then $4.99 a week", landing.text(R.id.tv_price))
        assertEquals("Galbevo Premium", landing.text(R.id.tv_title))

        // Runs the tasks posted up to two seconds ahead before the buy button is pressed.
        looper.idleFor(Duration.ofSeconds(2))
        landing.findViewById<View>(R.id.btn_action).performClick()
        looper.idleFor(Duration.ofSeconds(2))
        landing.findViewById<View>(R.id.iv_cancel).performClick()

        // The store reported the purchase cancelled, so closing reports CANCELED with the gift days.
        assertEquals(LANDINGSTATUS.CANCELED.resultCode, shadowOf(landing).resultCode)
        // The 3 is premium_gift_days from the served landing file. The gift-day test below sets it
        // to null and expects no extra.
        assertEquals(3, shadowOf(landing).resultIntent.getSerializableExtra("PREMIUM_GIFT_DAY"))
        assertEquals(listOf(LANDINGSTATUS.CANCELED), results())
        assertFalse(koin.get<CacheManager>().isUserPremium)
    }

    @Test
    fun restoreWithNoPurchasesKeepsThePaywallOpenAndCloseReportsClosed() {
        val landing = showLanding()!!
        looper.idleFor(Duration.ofSeconds(2))
        landing.findViewById<View>(R.id.tv_restore).performClick()
        looper.idle()

        assertFalse(landing.isFinishing)
        assertTrue(events.none { it.name == "BackendSubscriptionResult" || it.name == "LandingResult" })

        landing.findViewById<View>(R.id.iv_cancel).performClick()
        assertEquals(LANDINGSTATUS.CLOSED.resultCode, shadowOf(landing).resultCode)
        assertEquals(listOf(LANDINGSTATUS.CLOSED), results())
    }

    @Test
    fun doNotOpenWhenThereIsNoConfigOrItSaysNotToShow() {
        val config = landingFile.readText()
        landingFile.delete()
        // Without ares/landing the host starts nothing and DO_NOT_OPEN is published. Events were
        // cleared, so exactly one status is expected each time.
        assertNull(showLanding())
        assertEquals(listOf(LANDINGSTATUS.DO_NOT_OPEN), results())

        landingFile.writeText(config.replace("\"show\": true", "\"show\": false"))
        assertNull(showLanding())
        assertEquals(listOf(LANDINGSTATUS.DO_NOT_OPEN), results())
    }

    @Test
    fun templateIsChosenByNameAndUnknownNamesFallBackToErzurum() {
        val sakarya = showLanding { File(landingFile.parentFile, "landing-sakarya").readText() }!!
        assertNotNull(sakarya.findViewById<View>(R.id.banner_view))
        waitFor { sakarya.text(R.id.tv_free_days) == "3 days free" }

        // ISTANBUL names no known template, so the fallback template is expected: it has vp_images
        // and no banner_view.
        val other = showLanding { it.replace("SAKARYA", "ISTANBUL") }!!
        assertNull(other.findViewById<View>(R.id.banner_view))
        assertNotNull(other.findViewById<View>(R.id.vp_images))
    }

    @Test
    fun missingGiftDaysOrPrivacyLinkDoNotCrashAndStaticKeysKeepTheirLinks() {
        val landing = showLanding {
            it.replace("\"premium_gift_days\": 3", "\"premium_gift_days\": null").replace("CUSTOM_LANDING_PRIVACY_URL", "OTHER")
        }!!
        val keys = landing.vm.aresLanding.landingConfig.landing.getStaticKeys()
        assertEquals(server.baseUrl() + "pages/landing/terms.html", keys?.CUSTOM_LANDING_TERMS_URL)

        // With checkActivities(true), Robolectric throws when an intent resolves to no activity,
        // so an unresolvable privacy intent would fail the test.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true)
        landing.findViewById<View>(R.id.tv_privacy).performClick()

        looper.idleFor(Duration.ofSeconds(2))
        landing.findViewById<View>(R.id.btn_action).performClick()
        looper.idleFor(Duration.ofSeconds(2))
        landing.findViewById<View>(R.id.iv_cancel).performClick()
        assertEquals(LANDINGSTATUS.CANCELED.resultCode, shadowOf(landing).resultCode)
        assertNull(shadowOf(landing).resultIntent.getSerializableExtra("PREMIUM_GIFT_DAY"))
    }

    @Test
    fun gradientButtonWithoutEndColourShowsAndClosingReleasesTheViewModel() {
        val landing = showLanding {
            File(landingFile.parentFile, "landing-sakarya").readText().replace("\"animation_type\": 0", "\"animation_type\": 2")
                .replace("\"end_color\": \"#FFC107FF\", \"degree\": 0}}", "\"end_color\": null, \"degree\": 0}}")
        }!!
        // animation_type 2 with a null end_color must still give the container a GradientDrawable
        // background.
        assertTrue(landing.findViewById<View>(R.id.ll_container).background is GradientDrawable)
        // The job suspends forever, so a cancelled job afterwards shows that destroying the screen
        // cancelled it.
        val job = landing.vm.launchOnUi { delay(Long.MAX_VALUE) }

        screen.destroy()
        assertTrue(job.isCancelled)
    }
}
