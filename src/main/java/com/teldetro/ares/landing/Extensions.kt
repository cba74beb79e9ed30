/*
 * Runs block on the receiver, then returns that same receiver for chaining.
 */
package com.teldetro.ares.landing

fun <T> T.func(block: (T) -> Unit): T {
    block(this)
    return this
}
