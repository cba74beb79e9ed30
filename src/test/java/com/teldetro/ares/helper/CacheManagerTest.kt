/*
 * Checks CacheManager's typed preference reads and writes, its object store keyed by class name or
 * by a given key, and its static keys and user state, on a preferences name used only by these
 * tests.
 */
package com.teldetro.ares.helper

import android.app.Application
import org.robolectric.RuntimeEnvironment
import com.teldetro.ares.data.model.MaintenanceMode
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CacheManagerTest {

    /**
     * A plain Application and the "ares_test" name keep these writes apart from the app's own
     * cache.
     */
    private val cacheManager = CacheManager(RuntimeEnvironment.getApplication(), "ares_test")

    @Test
    fun readsBackEachStoredTypeAndDefaultsOtherwise() {
        // Nothing is written yet, so every read returns the given default.
        assertEquals("none", cacheManager.read("s", "none"))
        assertEquals(7, cacheManager.read<Int>("i", 7))
        assertEquals(true, cacheManager.read<Boolean>("b", true))
        assertEquals(9L, cacheManager.read<Long>("l", 9L))

        cacheManager.write("s", "text")
        cacheManager.write("i", 3)
        cacheManager.write("b", false)
        cacheManager.write("l", 5L)
        // The Double is written like the others, but the check below gets the default 2.5 back,
        // not 1.5.
        cacheManager.write("d", 1.5)

        assertEquals("text", cacheManager.read("s", "none"))
        assertEquals(3, cacheManager.read<Int>("i", 7))
        assertEquals(false, cacheManager.read<Boolean>("b", true))
        assertEquals(5L, cacheManager.read<Long>("l", 9L))
        assertEquals(2.5, cacheManager.read<Double>("d", 2.5), 0.0)
    }

    @Test
    fun objectsAreKeyedByClassNameUnlessAKeyIsGiven() {
        // With no key, the object is stored under its class name, which both readObject(null, ...)
        // and get<T>() use.
        cacheManager.writeObject(data = MaintenanceMode(true, "later"))
        cacheManager.writeObject("other", MaintenanceMode(false, "now"))

        assertEquals(MaintenanceMode(true, "later"), cacheManager.readObject(null, MaintenanceMode::class.java))
        assertEquals(MaintenanceMode(true, "later"), cacheManager.get<MaintenanceMode>())
        assertEquals(MaintenanceMode(false, "now"), cacheManager.readObject("other", MaintenanceMode::class.java))
        // After clearObject the keyed object reads back as null.
        cacheManager.clearObject("other")
        assertNull(cacheManager.readObject("other", MaintenanceMode::class.java))
    }

    @Test
    fun staticKeysAndUserState() {
        // A missing static key reads as an empty string, not null.
        assertEquals("", cacheManager.getStaticKey("TITLE"))
        // Static keys are one map, stored as an object under "STATIC_KEYS".
        cacheManager.writeObject("STATIC_KEYS", hashMapOf("TITLE" to "Galbevo"))
        assertEquals("Galbevo", cacheManager.getStaticKey("TITLE"))
        assertEquals(mapOf("TITLE" to "Galbevo"), cacheManager.getStaticKeys())

        // Premium stays false until it is set.
        assertEquals(false, cacheManager.isUserPremium)
        cacheManager.isUserPremium = true
        cacheManager.language = "tr"
        assertEquals(true, cacheManager.isUserPremium)
        assertEquals("tr", cacheManager.language)
    }
}
