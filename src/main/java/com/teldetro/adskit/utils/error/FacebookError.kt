/*
 * Maps Audience Network numeric error codes to readable messages.
 */
package com.teldetro.adskit.utils.error

enum class FacebookError(val code: Int, val message: String) {
    NetworkError(
        1000,
        "Error 1000 - Network Error. The Audience Network SDK could not reach facebook.com"
    ),
    NoFill(1001, "Error 1001 - No Fill."),
    LoadTooFrequently(1002, "Ad Load Too Frequently"),
    DisplayFormatMismatch(1011, "Display Format Mismatch"),
    UnsupportedSDKVersion(1012, "Unsupported SDK Version for New Apps"),
    NotAnAppAdminDeveloperOrTester(1203, "Not An App Admin, Developer or Tester"),
    ServerError(2000, "Server Error"),
    InternalError(2001, "Internal Error");

    companion object {
        /**
         * Scans the constants in order and returns the first one with that code, or null for
         * unlisted codes, so 1001 gives NoFill and 1003 gives null.
         */
        fun valueOf(value: Int) = values().firstOrNull { it.code == value }
    }
}
