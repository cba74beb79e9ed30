/*
 * Logs to Logcat and to Firebase Analytics, each behind its own flag. Both flags start false and
 * are set independently, so Firebase events can be sent while Logcat output stays off.
 */
package com.teldetro.logger

import android.content.Context
import android.util.Log
import com.google.firebase.analytics.FirebaseAnalytics
import com.orhanobut.logger.AndroidLogAdapter
import com.orhanobut.logger.Logger
import com.orhanobut.logger.PrettyFormatStrategy
import com.teldetro.logger.model.AresFirebaseEvents

/**
 * Logs to Logcat when enabled, and sends the library's events to Firebase Analytics when allowed.
 */
class LoggerAres {
    private var logEnabled = false
    private var sendToFirebase = false

    fun setLogEnabled(enabled: Boolean) {
        logEnabled = enabled
    }

    fun setSendToFirebase(enabled: Boolean) {
        sendToFirebase = enabled
    }

    fun addCustomAdapter(tag: String, context: Context) {
        // The adapter is added only if logging is already enabled, so setLogEnabled(true) must
        // come first. Each call adds another adapter to Logger.
        if (logEnabled) Logger.addLogAdapter(AndroidLogAdapter(PrettyFormatStrategy.newBuilder().tag(tag).build()))
    }

    fun sendAresEventToFirebaseAnalytics(context: Context, event: AresFirebaseEvents.Event) {
        // The event name also goes to Logcat whenever logging is enabled, whether or not it is
        // sent to Firebase.
        d("ARES_EVENT", event.name)
        if (sendToFirebase) {
            FirebaseAnalytics.getInstance(context).logEvent(event.name, event.parameters)
        }
    }

    fun d(tag: String, message: String) {
        if (logEnabled) Log.d(tag, message)
    }

    fun e(tag: String, message: String, throwable: Throwable? = null) {
        if (logEnabled) Log.e(tag, message, throwable)
    }
}
