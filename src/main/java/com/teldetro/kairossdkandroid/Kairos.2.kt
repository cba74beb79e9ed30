package com.teldetro.kairossdkandroid

import android.app.Activity
import android.app.ActivityManager
import android.content.Context

val Activity.dpi: String
    get() {
        val density = resources.displayMetrics.density
        // Each bound is exclusive, so a density of exactly 1.5 gives "xhdpi", not "hdpi".
        return when {
            density < 0.75 -> "ldpi"
            density < 1.0 -> "mdpi"
            density < 1.5 -> "hdpi"
            density < 2.0 -> "xhdpi"
            density < 3.0 -> "xxhdpi"
            else -> "xxxhdpi"
        }
    }

val Activity.highPerformingDevice: Boolean
    get() {
        val am = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager

        // All three must hold: not a low-RAM device, at least 4 cores, and a per-app memory class
        // of at least 128 MB.
        return !am.isLowRamDevice && Runtime.getRuntime()
                .availableProcessors() >= 4 && am.memoryClass >= 128
    }
