package com.galbevo

import android.os.Looper
import org.robolectric.Shadows.shadowOf

/**
 * Runs the main looper until [condition] holds or [millis] pass, for answers that come from the
 * stand-in server on other threads; the looper runs once more after it holds. True when it held.
 */
fun waitFor(millis: Long = 10_000, condition: () -> Boolean): Boolean {
    val end = System.currentTimeMillis() + millis
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) break
        if (System.currentTimeMillis() >= end) return false
        Thread.sleep(20)
    }
    shadowOf(Looper.getMainLooper()).idle()
    return true
}
