package com.galbevo.util

import android.content.Context
import android.util.Log
import android.widget.Toast
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object CoroutineHelper {
    /**
     * Runs doBackground off the main thread, then hands its result to doMain on the main thread.
     * A failure of the background work is shown as a toast and doMain is not called.
     */
    fun <T> doAsyncWork(context: Context, doBackground: suspend () -> T, doMain: (T) -> Unit) {
        CoroutineScope(Dispatchers.Main).launch {
            val result = try {
                withContext(Dispatchers.IO) { doBackground() }
            } catch (e: Exception) {
                Log.e("CoroutineHelper", "Background work failed", e)
                Toast.makeText(context, "Something went wrong. Please try again.", Toast.LENGTH_LONG).show()
                return@launch
            }
            doMain(result)
        }
    }
}
