/*
 * One subscription from the purchase reply, populated by Gson through its fields.
 */
package com.teldetro.ploutus.model

class PurchaseSubscriptionItem {
    var id : Int? = null
    // The raw server value is returned reformatted
    val expiresDateTime                : String? = null
        get() = field?.toDate()?.formatTo()
    /**
     * Returned as received, unlike expiresDateTime.
     */
    var cancellationDateTime            : String? = null
    val productCode : String? = null
    val storeOrderId : String? = null
    /**
     * Flag fields default to 0 when absent, while isRefunded stays null.
     */
    var isActive : Int = 0
    var inTrialPeriod : Int = 0
    var inGracePeriod : Int = 0
    var inPremiumPeriod : Int =0
    var isRefunded : Int? = null
}
