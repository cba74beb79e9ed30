/*
 * Purchase POST body; Gson uses the field names as keys and by default omits null fields.
 */
package com.teldetro.ploutus.model

data class PurchaseItem (
    var uuid : String? = null,
    var purchaseData : String? = null,
    var appVersion : String? = null,
    var kairosTestPageId: Int? = null,
    var kairosApplicationId: Int = 0
)
