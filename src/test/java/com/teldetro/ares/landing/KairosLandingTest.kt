package com.teldetro.ares.landing

import android.app.Activity
import android.content.Intent
import android.os.Looper
import com.galbevo.waitFor
import com.google.gson.Gson
import com.teldetro.ares.data.model.AresModelWrapper
import com.teldetro.ares.data.model.BackendSubscriptionResult
import com.teldetro.ares.network.ServerSettings
import com.teldetro.aresbus.AresBus
import com.teldetro.billingmanager.BillingLibFactory
import com.teldetro.kairoseventbus.KairosEventBus
import com.teldetro.kairoseventbus.KairosEventModel
import com.teldetro.kairossdkandroid.dpi
import com.teldetro.kairossdkandroid.models.KAIROS_READY
import com.teldetro.kairossdkandroid.models.KairosEvent
import com.teldetro.kairossdkandroid.models.Models
import com.teldetro.kairossdkandroid.react.SDK
import com.teldetro.kairossdkandroid.react.SDKActivity
import com.teldetro.referralsdk.AresReferralsFactory
import com.teldetro.referralsdk.DEEP_LINK_RESPONSE
import com.teldetro.referralsdk.ReferralsActivity
import com.teldetro.referralsdk.model.Models.DEEP_LINK_TYPE
import com.teldetro.referralsdk.model.Models.DeepLinkResponse
import io.reactivex.disposables.Disposable
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.ObjectOutputStream
import org.junit.After
import org.junit.Assert.assertEquals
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standin.StandInServer

/**
 * The paywall through Kairos: the React-Native page host (SDKActivity) and Ploutus receipt
 * validation, against the stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
class KairosLandingTest {
    // The Ploutus client keeps the base URL it was first made with, so every test serves on one port.
    companion object { private var port = 0 }

    /**
     * Each test gets a fresh copy of the stub tree, so edits to its files last only for that test.
     */
    @get:Rule
    val tmp = TemporaryFolder()

    private lateinit var server: StandInServer
    private lateinit var root: File
    private lateinit var subscription: Disposable
    private lateinit var host: Activity
    private val events = mutableListOf<AresModelWrapper>()
    private val aresLanding get() = GlobalContext.get().koin.get<AresLanding>()
    private val looper get() = shadowOf(Looper.getMainLooper())

    @Before
    fun start() {
        root = tmp.newFolder()
        File("stubs/server").copyRecursively(root)
        // The first test passes port 0 to get a free port, and later tests reuse the port it got.
        server = StandInServer.start(port, root)
        ServerSettings.baseUrl = server.baseUrl()
        // Keeps the port from the base URL: a URL ending in ":41234/" gives 41234.
        port = server.baseUrl().substringAfterLast(':').trimEnd('/').toInt()
        // The list of received requests is shared across tests, so it is cleared and each test
        // sees only its own requests.
        StandInServer.received.clear()
        // Every AresModelWrapper published on the bus is kept for results() and for the checks.
        subscription = AresBus.publisher.subscribe { if (it is AresModelWrapper) events.add(it) }
        host = Robolectric.buildActivity(Activity::class.java).setup().get()
        aresLanding.configure(host, "en", "US", "device-1")
        aresLanding.init(kairosEnabled = true, ploutosEnabled = true)
        // Kairos has its settings once it starts the referrals screen.
        waitFor { shadowOf(host).peekNextStartedActivity()?.component?.className == ReferralsActivity::class.java.name }
    }

    @After
    fun stop() {
        // The purchase token is static and one test sets it, so it is reset here to keep it from
        // carrying into other tests.
        BillingLibFactory.purchaseToken = ""
        subscription.dispose()
        server.stop()
        stopKoin()
    }

    /**
     * The landing statuses reported so far, each listed once, in the order first seen.
     */
    private fun results() = events.filter { it.name == "LandingResult" }.map { (it.model as LandingResult).status }.distinct()

    /** Shows the landing and returns the page host it starts. */
    private fun openPage(): SDKActivity {
        // Cleared so that results() covers only this landing.
        events.clear()
        aresLanding.showLanding("STARTUP", host, 105)
        var intent: Intent? = null
        waitFor {
            // Takes started activities off the queue one by one until the page host's intent is
            // found; the ones taken along the way are gone from the queue.
            intent = generateSequence { shadowOf(host).nextStartedActivity }
                .firstOrNull { it.component?.className == SDKActivity::class.java.name }
            intent != null
        }
        return Robolectric.buildActivity(SDKActivity::class.java, intent).setup().get()
    }

    private fun pageEvent(type: Int) {
        // Publishes a page event with only its type set, then runs the main looper so the event is
        // handled.
        KairosEventBus.publish(KairosEventModel().apply { this.type = type })
        looper.idle()
    }

    @Test
    fun pageOutcomesMapToLandingStatuses() {
        val closed = openPage()
        pageEvent(KairosEvent.CLOSE.value)
        // Closing the page sets the result code 33 and reports CLOSED.
        assertEquals(33, shadowOf(closed).resultCode)
        assertEquals(listOf(LANDINGSTATUS.CLOSED), results())

        // A failed purchase on the page, then close: CANCELED.
        val cancelled = openPage()
        pageEvent(KairosEvent.PURCHASE_FAILED.value)
        pageEvent(KairosEvent.CLOSE.value)
        // A failed purchase followed by a close gives the result code 3 and CANCELED, not CLOSED.
        assertEquals(3, shadowOf(cancelled).resultCode)
        assertEquals(listOf(LANDINGSTATUS.CANCELED), results())

        // The page answer now says the page is not to be shown, so the landing reports
        // DO_NOT_OPEN.
        File(root, "api/page").writeText(File(root, "api/page").readText().replace("\"showPage\": true", "\"showPage\": false"))
        events.clear()
        aresLanding.showLanding("STARTUP", host, 105)
        waitFor { results().isNotEmpty() }
        assertEquals(listOf(LANDINGSTATUS.DO_NOT_OPEN), results())
        // The loading dialog goes with the page that is not shown.
        assertEquals(false, ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun aPageHostWithoutABundleClosesAndThePageResponseSerializes() {
        SDK.getInstance().startReactApp(host, null, "Landing", 105)
        // A page host started with no intent extras finishes at once.
        assertTrue(Robolectric.buildActivity(SDKActivity::class.java).setup().get().isFinishing)

        val page = Gson().fromJson(File(root, "api/page").readText(), Models.GetPageResponse::class.java)
        assertEquals(1, page.data!!.products.size)
        // Writing the parsed page to an object stream throws if any part of it is not
        // Serializable.
        ObjectOutputStream(ByteArrayOutputStream()).writeObject(page)
    }

    @Test
    fun aNewCountryAndLanguageAreRegisteredAfterTheFirstRegistration() {
        var ready = false
        // The subscription is made before the deep link response is published, so the ready event
        // cannot be missed.
        val readiness = KairosEventBus.subscribe { if (it.type == it.KAIROS_READY) ready = true }
        AresReferralsFactory.deepLinkResponse = DeepLinkResponse(DEEP_LINK_TYPE.ORGANIC, "", null, null, null)
        KairosEventBus.publish(KairosEventModel().apply { type = DEEP_LINK_RESPONSE })
        assertTrue(waitFor { ready })
        readiness.dispose()
        aresLanding.updateUserData("tr", "TR")
        // The device registration is sent again with the new country code.
        assertTrue(waitFor { StandInServer.received.any { it.path == "ploutus/api/device" && it.body.contains("\"countryCode\":\"TR\"") } })
    }

    @Test
    fun ploutusRefusalOrErrorLeavesTheUserNonPremiumAndTheStartGoesOn() {
        // The purchase request must carry this token unchanged.
        BillingLibFactory.purchaseToken = "cmVjZWlwdA=="
        aresLanding.showLanding("STARTUP", host, 105)
        assertTrue(waitFor { LANDINGSTATUS.DO_NOT_OPEN in results() })

        // Exactly one purchase request was sent.
        val sent = StandInServer.received.single { it.path == "ploutus/api/purchase" }
        assertTrue(sent.body.contains("cmVjZWlwdA=="))
        val result = events.first { it.name == BackendSubscriptionResult::class.java.simpleName }.model as BackendSubscriptionResult
        // The stub answer refuses the purchase, so the user stays non-premium and no BOUGHT status
        // is reported.
        assertEquals(false, result.is_premium)
        assertTrue(LANDINGSTATUS.BOUGHT !in results())

        // Ploutus answering an error (404) goes on the same way.
        File(root, "ploutus/api/purchase").delete()
        // With events cleared, the start has to end in DO_NOT_OPEN again.
        events.clear()
        aresLanding.showLanding("STARTUP", host, 105)
        assertTrue(waitFor { LANDINGSTATUS.DO_NOT_OPEN in results() })
    }

    @Test
    fun eachStandardDensityGivesItsOwnDpiBucket() {
        val buckets = mapOf(0.75f to "ldpi", 1.0f to "mdpi", 1.5f to "hdpi", 2.0f to "xhdpi", 3.0f to "xxhdpi", 4.0f to "xxxhdpi")
        // Each density is set on the host in turn and its dpi read back, so 1.5 gives "hdpi".
        assertEquals(buckets, buckets.mapValues { host.resources.displayMetrics.density = it.key; host.dpi })
    }
}
