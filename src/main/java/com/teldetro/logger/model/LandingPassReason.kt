package com.teldetro.logger.model

/**
 * Why the landing page was not opened.
 */
enum class LandingPassReason {
    DEEPLINK,
    SPECIAL_COUNTRY,
    STARTUP_FALSE,
    SERVER_ERROR,
    UNKNOWN
}
