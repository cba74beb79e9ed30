/*
 * Holds a deeplink answer; every field defaults to null when absent.
 */
package com.teldetro.ares.landing

data class Deeplink (
    val deeplink:String? = null,
    val success:Boolean? = null,
    val message: DeeplinkMessage? = null
)
