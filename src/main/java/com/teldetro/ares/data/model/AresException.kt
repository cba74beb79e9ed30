package com.teldetro.ares.data.model

/**
 * An error published on AresBus; throwable carries it for the logger.
 */
data class AresException(val code: Int, val message: String?, val description: String? = null) {
    val throwable: Throwable
        get() = Throwable(message)
}
