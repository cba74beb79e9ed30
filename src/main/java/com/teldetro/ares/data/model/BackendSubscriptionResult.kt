package com.teldetro.ares.data.model

/**
 * The backend's answer on the user's subscription.
 */
data class BackendSubscriptionResult(
    val success: Boolean? = null,
    val is_premium: Boolean? = null,
    val expire_date: String? = null
)
