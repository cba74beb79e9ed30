package com.teldetro.ploutus.model

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Reads a Ploutus date-time ("2024-05-31 23:59:59", UTC); null when it does not parse.
 */
fun String.toDate(pattern: String = "yyyy-MM-dd HH:mm:ss"): Date? = try {
    SimpleDateFormat(pattern, Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }.parse(this)
} catch (e: Exception) {
    null
}

/**
 * Writes the date in the device's time zone, by default as "yyyy-MM-dd HH:mm:ss".
 */
fun Date.formatTo(pattern: String = "yyyy-MM-dd HH:mm:ss"): String =
    SimpleDateFormat(pattern, Locale.US).format(this)
