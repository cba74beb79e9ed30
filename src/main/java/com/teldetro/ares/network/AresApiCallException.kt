package com.teldetro.ares.network

/**
 * A call the backend answered with an error: its error code and message.
 */
class AresApiCallException(val code: Int, override val message: String) : Exception(message)
