/*
 * Carries a subscription check's outcome: request success, purchase validity, optional expiration.
 */
package com.teldetro.kairossdkandroid.models

data class SubscriptionValidation(
        val validationRequestSuccessful: Boolean,
        val purchaseValidated: Boolean,
        val expirationDate: String?
)
