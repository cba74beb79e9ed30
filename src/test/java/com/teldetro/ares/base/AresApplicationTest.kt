/*
 * Drives GalbevoApplication through messages published on AresBus. Each test checks what ends up
 * in its CacheManager and in a subscribed AresFragment: the landing flags and static keys of the
 * init answer, the subscription state, the static keys callback and the maintenance mode. A test
 * publishes a wrapper and then reads the cache, and it waits wherever the handling runs
 * asynchronously.
 */
package com.teldetro.ares.base

import com.galbevo.GalbevoApplication
import com.galbevo.model.GalbevoInitResponse
import com.galbevo.model.GalbevoLocalization
import com.galbevo.waitFor
import androidx.fragment.app.FragmentActivity
import com.teldetro.ares.data.model.AresModelWrapper
import com.teldetro.ares.data.model.BackendSubscriptionResult
import com.teldetro.ares.data.model.MaintenanceMode
import com.teldetro.ares.helper.CacheManager
import com.teldetro.aresbus.AresBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AresApplicationTest {
    /**
     * Robolectric creates the manifest's application class, so the cast gives the app whose
     * handlers listen on the bus.
     */
    private val app = RuntimeEnvironment.getApplication() as GalbevoApplication
    private val cacheManager: CacheManager get() = app.cacheManager

    @After
    fun stop() = stopKoin()

    @Test
    fun landingFlagsAcceptNumbersAndTextAndDefaultToFalse() {
        // One flag is sent as the number 1 and the other as the text "true", and both are stored
        // as true.
        AresBus.publish(AresModelWrapper("InitResponse",
            """{"meta":{"show_landing_page_at_startup_for_deeplink":1,"show_landing_page_at_startup":"true"}}"""))
        assertEquals(true, cacheManager.read("show_landing_page_at_startup_for_deeplink", false))
        assertEquals(true, cacheManager.read("show_landing_page_at_startup", false))

        AresBus.publish(AresModelWrapper("InitResponse", "{}"))
        // Reading with true as the default shows that false was written, not that the key is
        // missing.
        assertEquals(false, cacheManager.read("show_landing_page_at_startup_for_deeplink", true))
        assertEquals(false, cacheManager.read("show_landing_page_at_startup", true))

        // A meta without the flags leaves later init answers still heard.
        AresBus.publish(AresModelWrapper("InitResponse", """{"meta":{}}"""))
        // The empty meta before this one must not stop this flag from being stored.
        AresBus.publish(AresModelWrapper("InitResponse", """{"meta":{"show_landing_page_at_startup":1}}"""))
        assertEquals(true, cacheManager.read("show_landing_page_at_startup", false))
    }

    @Test
    fun losingPremiumReachesTheScreen() {
        val screen = PremiumScreen()
        // commitNow attaches the fragment at once, so it is already listening when the results are
        // published.
        Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
            .supportFragmentManager.beginTransaction().add(screen, null).commitNow()
        AresBus.publish(AresModelWrapper("BackendSubscriptionResult", BackendSubscriptionResult(true, true, "2030-01-01")))
        // The same kind of result as JSON text, now non-premium; both forms reach the fragment.
        AresBus.publish(AresModelWrapper("BackendSubscriptionResult", """{"success":true,"is_premium":false}"""))

        assertEquals(listOf(true, false), screen.states)
        // The last result also sets the cached premium flag.
        assertFalse(cacheManager.isUserPremium)
    }

    @Test
    fun initAnswerMergesItsKeysIntoTheCachedOnes() {
        // These are the cached keys before the answer: A is kept, B is overwritten and NO_THANKS
        // is added.
        cacheManager.writeObject("STATIC_KEYS", hashMapOf("A" to "a", "B" to "b"))
        AresBus.publish(AresModelWrapper("InitResponse",
            """{"meta":{"show_landing_page_at_startup_for_deeplink":0,"show_landing_page_at_startup":false,""" +
                """"updated_static_keys":{"B":"b2","NO_THANKS":"No"},"ad_placements":{}},"data":{"id":1}}"""))

        assertEquals(mapOf("A" to "a", "B" to "b2", "NO_THANKS" to "No"), cacheManager.getStaticKeys())
        // The merged keys also fill GalbevoLocalization, which is read back under its class name.
        assertEquals("No", cacheManager.readObject(null, GalbevoLocalization::class.java)?.NO_THANKS)
        assertEquals(1, cacheManager.readObject(null, GalbevoInitResponse::class.java)?.data?.id)
    }

    @Test
    fun staticKeysCallbackAcceptsTextOrMapAndAsksForANewView() {
        val views = mutableListOf<Any?>()
        // Records the model of each NEED_TO_CHANGED_VIEW message, which asks for a new view.
        val subscription = AresBus.publisher.subscribe {
            if (it is AresModelWrapper && it.name == "NEED_TO_CHANGED_VIEW") views.add(it.model)
        }
        // static_keys arrives as JSON text nested inside the JSON answer.
        AresBus.publish(AresModelWrapper("STATIC_KEYS_CALLBACK", """{"language":"tr","static_keys":"{\"K\":\"tr\"}"}"""))
        // The callback is handled outside the publishing call, so the test waits up to 5 seconds
        // for both effects.
        waitFor(5_000) { cacheManager.getStaticKey("K") == "tr" && views.isNotEmpty() }
        assertEquals("tr", cacheManager.getStaticKey("K"))

        // The same callback as a map, whose static_keys is still JSON text.
        AresBus.publish(AresModelWrapper("STATIC_KEYS_CALLBACK", hashMapOf("language" to "de", "static_keys" to """{"K":"de"}""")))
        waitFor(5_000) { cacheManager.getStaticKey("K") == "de" && views.contains(arrayListOf("LANGUAGE_CHANGED", "de")) }
        subscription.dispose()

        // Each language change asks for a new view with LANGUAGE_CHANGED and the language code.
        assertTrue(views.containsAll(listOf(arrayListOf("LANGUAGE_CHANGED", "tr"), arrayListOf("LANGUAGE_CHANGED", "de"))))
        assertEquals("de", cacheManager.getStaticKey("K"))
    }

    @Test
    fun maintenanceModeFallsBackToOffWithoutRemoteConfig() {
        // The value is set only later, so the test waits for it before comparing.
        waitFor(5_000) { cacheManager.maintenanceMode.value != null }
        assertEquals(MaintenanceMode(false, ""), cacheManager.maintenanceMode.value)
    }
}

/**
 * Records each premium state the fragment is told about, in the order it arrives.
 */
class PremiumScreen : AresFragment() {
    val states = mutableListOf<Boolean>()

    override fun listenSubscriptionState(isPremium: Boolean, expire: String, data: BackendSubscriptionResult) {
        states.add(isPremium)
    }
}
