/*
 * Maps Google ad error codes 0 to 3 to their constant names as messages.
 */
package com.teldetro.adskit.utils.error

enum class GoogleError(val code: Int, val message: String) {
    ErrorCodeInternalError(0, "ERROR_CODE_INTERNAL_ERROR"),
    ErrorCodeInvalidRequest(1, "ERROR_CODE_INVALID_REQUEST"),
    ErrorCodeNetworkError(2, "ERROR_CODE_NETWORK_ERROR"),
    ErrorCodeNoFill(3, "ERROR_CODE_NO_FILL");

    companion object {
        /**
         * Returns null for any other code.
         */
        fun valueOf(value: Int) = values().firstOrNull { it.code == value }
    }
}
