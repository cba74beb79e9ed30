package com.teldetro.ploutus.model

/**
 * Ploutus's answer to a registration; only its status code is read.
 */
data class RegisterResponse(
    val success: Boolean? = null,
    val errorCode: Int? = null,
    val errorMessage: String? = null
)
