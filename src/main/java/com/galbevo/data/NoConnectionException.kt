package com.galbevo.data

/**
 * Carries no message or cause; it can be told apart only by its type.
 */
class NoConnectionException : Exception()
