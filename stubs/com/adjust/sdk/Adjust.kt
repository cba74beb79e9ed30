// Stand-in for the Adjust SDK 4.x (com.adjust.sdk), an attribution service that can't be had here.
// No attribution ever arrives, there is no Adjust id, and the device has no Google ad id; tracked
// events are kept in Adjust.trackedEvents.
package com.adjust.sdk

import android.content.Context
import android.util.Log

object Adjust {
    val trackedEvents = mutableListOf<AdjustEvent>()
    var config: AdjustConfig? = null
        private set

    @JvmStatic
    fun onCreate(config: AdjustConfig) {
        this.config = config
    }

    @JvmStatic
    fun trackEvent(event: AdjustEvent) {
        Log.d("Adjust", "event ${event.eventToken}")
        trackedEvents.add(event)
    }

    @JvmStatic
    fun getAdid(): String? = null

    @JvmStatic
    fun getGoogleAdId(context: Context, onDeviceIdsRead: OnDeviceIdsRead) {
        onDeviceIdsRead.onGoogleAdIdRead(null)
    }

    @JvmStatic
    fun onResume() {}

    @JvmStatic
    fun onPause() {}
}

class AdjustEvent(val eventToken: String)

data class AdjustAttribution(var network: String? = null, var adid: String? = null)

class AdjustConfig(val context: Context, val appToken: String, val environment: String) {
    var attributionListener: OnAttributionChangedListener? = null
    var level: LogLevel? = null

    fun setOnAttributionChangedListener(listener: OnAttributionChangedListener) {
        attributionListener = listener
    }

    fun setLogLevel(level: LogLevel) {
        this.level = level
    }

    companion object {
        const val ENVIRONMENT_SANDBOX = "sandbox"
        const val ENVIRONMENT_PRODUCTION = "production"
    }
}

enum class LogLevel { VERBOSE }

fun interface OnAttributionChangedListener {
    fun onAttributionChanged(attribution: AdjustAttribution)
}

fun interface OnDeviceIdsRead {
    fun onGoogleAdIdRead(googleAdId: String?)
}
