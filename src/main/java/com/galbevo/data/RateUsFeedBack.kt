/*
 * Request body for saveRateUsFeedback, which Gson serializes as rating and feedback fields.
 */
package com.galbevo.data

data class RateUsFeedBack(
    val rating: Int,
    val feedback: String
)
