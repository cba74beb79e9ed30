/*
 * Purchase reply parsed by Gson; success and errorCode stay null when absent from the JSON.
 */
package com.teldetro.ploutus.model

data class PurchaseResponse (
    var success : Boolean? = null,
    val errorCode : Int? = null,
    val errorMessage : String? = null,
    var data : PurchaseSubscription = PurchaseSubscription()
)
