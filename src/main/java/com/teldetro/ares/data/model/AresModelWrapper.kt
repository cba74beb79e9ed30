package com.teldetro.ares.data.model

/**
 * An event on AresBus: a name and its model, which may be JSON text or an object.
 */
data class AresModelWrapper<T>(val name: String, val model: T)
