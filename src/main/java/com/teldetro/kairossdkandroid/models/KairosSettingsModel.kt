/*
 * Holds settings as immutable values, with products and location services keyed by string.
 */
package com.teldetro.kairossdkandroid.models

data class KairosSettingsModel(
    val id: Int,
    val status: Int,
    val ploutosClientApiSecretKey: String,
    val adjustApplicationToken: String,
    val initializationTimeout: Int,
    val products: List<KairosProductModel>,
    val locationServices: Map<String, LocationService>
) {
    /**
     * Each location service has a URL plus header and pattern string maps.
     */
    data class LocationService(
        val url: String,
        val headers: Map<String, String>,
        val patterns: Map<String, String>
    )
}
