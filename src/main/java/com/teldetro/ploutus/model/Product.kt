/*
 * Gson-mapped product record whose snake_case property names are used as the JSON keys, with
 * is_active an Int flag defaulting to 0.
 */
package com.teldetro.ploutus.model

data class Product (
    val code : String? = null,
    val price : Double = 0.0,
    val id : Int = 0,
    val alias : String? = null,
    val app_platform : String? = null,
    val is_active : Int = 0,
    val price_with_currency : String? = null
)
