package com.teldetro.ploutus.model

/**
 * The device registration sent to Ploutus; Gson leaves null fields out.
 */
data class RegisterItem(
    var uuid: String? = null,
    var platform: String? = null,
    var advertiseId: String? = null,
    var adjustId: String? = null,
    var advertiseAttribution: String? = null,
    var appVersion: String? = null,
    var apiKey: String? = null,
    var countryCode: String? = null,
    var languageCode: String? = null
)
