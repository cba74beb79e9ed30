package com.teldetro.ares.data.model

/**
 * An event on AresBus: a name and its model, which may be JSON text or an object. Listeners test
 * for it without a type argument, so the class holds the model as Any?.
 */
data class AresModelWrapper(val name: String, val model: Any?)

/** The typed form publishers may use; it builds the same wrapper. */
fun <T> AresModelWrapper(name: String, model: T): AresModelWrapper = AresModelWrapper(name, model as Any?)
