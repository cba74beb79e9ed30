/*
 * Writes each landing error message, which may be null, to the Android error log.
 */
package com.galbevo.ui.edit

import android.util.Log

object StartLandingErrorLogger : ((String?) -> Unit) {
    override fun invoke(error: String?) {
        Log.e("YYYY", "Kairos error :$error")
    }
}
