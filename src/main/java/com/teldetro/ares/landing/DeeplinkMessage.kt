/*
 * Deeplink options; every field is nullable and stays null when the source leaves it out.
 */
package com.teldetro.ares.landing

data class DeeplinkMessage(
    val premium_gift_days:  Int? = null,
    val close_delay_button:  Int? = null,
    val deeplink: String? = null,
    val deeplink_ad_interval_android:  Int? = null,
    val deeplink_button_interval_android:  Int? = null
)
