/*
 * Debug-only logging helpers: the extension tags output with the receiver's class name and logs
 * just in debug builds, using the exception's message when no message is given.
 */
package com.teldetro.kairossdkandroid.helper

import android.util.Log
import com.teldetro.kairossdkandroid.BuildConfig

fun <T : Any> T.log(message: String? = null, exception: Throwable? = null) {
    val tag: String = this::class.java.simpleName
    if (BuildConfig.DEBUG) {
        log(tag, if (message != null) message else exception?.message)
    }
}

fun log(tag: String, message: String?) {
    Log.d(tag, message ?: "")
}

fun log(tag: String, exception: Throwable?) {
    Log.d(tag, exception?.message, exception)
}
