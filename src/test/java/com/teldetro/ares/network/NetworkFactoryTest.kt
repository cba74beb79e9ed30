/*
 * Robolectric tests of NetworkFactory against StandInServer, which records each request in the
 * shared StandInServer.received list. Most tests serve stubs/server directly, while the
 * empty-answer test restarts the server on a temporary copy. Outcomes are checked through several
 * channels: the init answer cached in CacheManager, the first-run flag in Utils, errors published
 * on AresBus, FirebaseAnalytics.events and the recorded requests.
 */
package com.teldetro.ares.network

import com.galbevo.model.GalbevoInitResponse
import com.galbevo.waitFor
import com.google.firebase.analytics.FirebaseAnalytics
import com.teldetro.ares.data.model.AresException
import com.teldetro.ares.helper.CacheManager
import com.teldetro.ares.network.helper.enqueue
import com.teldetro.aresbus.AresBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import standin.StandInServer
import java.io.File
import java.nio.file.Files

@RunWith(RobolectricTestRunner::class)
class NetworkFactoryTest {
    private lateinit var server: StandInServer
    private val koin get() = GlobalContext.get().koin

    @Before
    fun startServer() {
        server = StandInServer.start(0, File("stubs/server"))
        ServerSettings.baseUrl = server.baseUrl()
        // received is shared by every server instance, so it is emptied for each test.
        StandInServer.received.clear()
    }

    @After
    fun stop() {
        server.stop()
        stopKoin()
    }

    @Test
    fun firstRunRegistersThenInitsAndCachesTheAnswer() {
        val cacheManager = koin.get<CacheManager>()
        koin.get<NetworkFactory>().init("device-1")
        // The test waits for the init answer to be cached before reading the request log.
        waitFor { cacheManager.readObject(null, GalbevoInitResponse::class.java) != null }

        // On a first run, the device is registered before init is called.
        assertEquals(listOf("ares/register", "ares/init"), StandInServer.received.map { it.path })
        assertTrue(StandInServer.received[0].body.contains("\"device_id\":\"device-1\""))
        val init = cacheManager.readObject(null, GalbevoInitResponse::class.java)!!
        assertEquals("standin-token-1", init.meta.api_token)
        assertEquals(0, init.data.is_premium)
        assertEquals("Next", cacheManager.getStaticKey("COMMON_NEXT_BUTTON"))
        // A successful first run clears the first-run flag, so the second init below sends no
        // register request.
        assertFalse(koin.get<Utils>().readIsFirst())

        StandInServer.received.clear()
        koin.get<NetworkFactory>().init("device-1")
        waitFor { StandInServer.received.isNotEmpty() }
        assertEquals(listOf("ares/init"), StandInServer.received.map { it.path })
        // The second init authenticates with the api_token cached from the first answer.
        assertEquals("Bearer standin-token-1", StandInServer.received[0].authorization)
    }

    @Test
    fun serverDownIsReportedWithoutACrash() {
        // Stopping the server first makes the requests fail with no HTTP answer.
        server.stop()
        FirebaseAnalytics.events.clear()
        val errors = mutableListOf<AresException>()
        val subscription = AresBus.publisher.ofType(AresException::class.java).subscribe { errors.add(it) }
        koin.get<NetworkFactory>().init("device-1")
        waitFor { FirebaseAnalytics.events.any { it.name == "ares_register_failure" } && errors.isNotEmpty() }
        assertEquals("10000", FirebaseAnalytics.events.last { it.name == "ares_register_failure" }.params.getString("code"))
        // A failed register leaves the first-run flag set. storeIsFirst(false) below forces the
        // init-only path, so that its failure is checked too.
        assertTrue(koin.get<Utils>().readIsFirst())
        assertEquals(0, errors.first().code)

        koin.get<Utils>().storeIsFirst(false)
        errors.clear()
        koin.get<NetworkFactory>().init("device-1")
        waitFor { errors.isNotEmpty() }
        subscription.dispose()
        // With no response, both init paths and the direct enqueue below report code 0, while the
        // empty-answer test gets 200.
        assertEquals(0, errors.first().code)

        var failure: AresApiCallException? = null
        koin.get<NetworkFactory>().enqueue<GalbevoInitResponse>("init") { _, error -> failure = error }
        waitFor { failure != null }
        assertEquals(0, failure?.code)
    }

    @Test
    fun emptyInitAnswerIsReportedWithoutACrash() {
        val root = Files.createTempDirectory("server").toFile()
        // Only the ares folder is copied, with ares/init emptied, so init answers with an empty
        // body.
        File("stubs/server/ares").copyRecursively(File(root, "ares"))
        File(root, "ares/init").writeText("")
        server.stop()
        server = StandInServer.start(0, root)
        ServerSettings.baseUrl = server.baseUrl()
        val errors = mutableListOf<AresApiCallException>()
        val subscription = AresBus.publisher.ofType(AresApiCallException::class.java).subscribe { errors.add(it) }
        koin.get<NetworkFactory>().init("device-1")
        waitFor { errors.isNotEmpty() }
        subscription.dispose()
        // The request reached the server, so the error carries HTTP status 200 rather than 0.
        assertEquals(200, errors.first().code)
        root.deleteRecursively()
    }

    @Test
    fun newLanguageKeysArriveAndReplaceTheCachedOnes() {
        val cacheManager = koin.get<CacheManager>()
        // Seeds the cache first: STYLES_STYLES must be overwritten by the new answer, and OLD
        // shows that keys the answer does not replace are kept.
        cacheManager.writeObject("STATIC_KEYS", hashMapOf("STYLES_STYLES" to "Styles", "OLD" to "kept"))
        val views = mutableListOf<Any?>()
        // A language change also publishes NEED_TO_CHANGED_VIEW carrying LANGUAGE_CHANGED and the
        // language code.
        val subscription = AresBus.publisher.subscribe { if (it is com.teldetro.ares.data.model.AresModelWrapper && it.name == "NEED_TO_CHANGED_VIEW") views.add(it.model) }
        koin.get<NetworkFactory>().getNewLanguage("tr")
        waitFor { cacheManager.getStaticKey("STYLES_STYLES") == "Stiller" && views.isNotEmpty() }
        subscription.dispose()

        assertTrue(views.contains(arrayListOf("LANGUAGE_CHANGED", "tr")))
        assertEquals("Stiller", cacheManager.getStaticKey("STYLES_STYLES"))
        assertEquals("kept", cacheManager.getStaticKey("OLD"))
        // Exactly one request is sent, with the language as a query parameter.
        assertEquals("language=tr", StandInServer.received.single().query)
    }
}
