/*
 * Small context and conversion helpers: preferences, truthy parsing, dp to px, screen height and
 * country code.
 */
package com.teldetro.ares.helper

import android.content.Context
import android.content.SharedPreferences
import android.content.res.Resources
import android.telephony.TelephonyManager
import android.util.DisplayMetrics
import android.view.WindowManager
import java.util.Locale

fun getPrefs(context: Context, name: String): SharedPreferences =
    context.getSharedPreferences(name, Context.MODE_PRIVATE)

/** "1", "true" (any case) and a non-zero number are true. */
fun String.anyToBoolean(): Boolean =
    equals("true", ignoreCase = true) || (toIntOrNull()?.let { it != 0 } ?: false)

fun Int.anyToBoolean(): Boolean = this != 0

/**
 * Uses the system density and truncates. For example, 3 dp at density 2.75 gives 8.25, which
 * becomes 8.
 */
val Int.dpToPx: Int
    get() = (this * Resources.getSystem().displayMetrics.density).toInt()

fun Context.screenHeight(): Int {
    val metrics = DisplayMetrics()
    (getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getMetrics(metrics)
    return metrics.heightPixels
}

/**
 * The user's ISO country code: the SIM's or the network's when known, else the locale's.
 */
fun Context.mobileCountryCode(): String {
    val tm = getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
    // Falls back from the SIM to the network, then to the default locale, skipping blank codes.
    val code = tm?.simCountryIso?.takeIf { it.isNotBlank() }
        ?: tm?.networkCountryIso?.takeIf { it.isNotBlank() }
        ?: Locale.getDefault().country
    // For example, "us" becomes "US".
    return code.uppercase(Locale.ROOT)
}

/**
 * Renamed for the JVM, because it has the same signature as the extension above.
 */
@JvmName("mobileCountryCodeOf")
fun mobileCountryCode(context: Context): String = context.mobileCountryCode()
