/*
 * Defines string error codes, plus two event identifiers added as extension properties on
 * KairosEventModel.
 */
package com.teldetro.kairossdkandroid.models

import com.teldetro.kairoseventbus.KairosEventModel

const val KAIROS_PAGE_RESPONSE_INVALID = "10101"

const val KAIROS_PAGE_PRODUCT_EMPTY = "10102"

const val KAIROS_GZIP_DATA_INVALID = "10201"

const val KAIROS_STRING_DATA_INVALID = "10202"

const val KAIROS_AVAILABLE_PRODUCTS_EMPTY = "10203"

const val KAIROS_AVAILABLE_PRODUCTS_INVALID = "10204"

/**
 * Each access recomputes the identifier from the name's String hashCode, so it stays the same
 * across calls.
 */
val KairosEventModel.KAIROS_READY get() = "KAIROS_READY".hashCode()

val KairosEventModel.SUBSCRIPTION_VALIDATION
    get() = "SUBSCRIPTION_VALIDATION".hashCode()
