package com.teldetro.ares.network

/**
 * The one setting for every server the app and its libraries call: the base URL, on this machine
 * by default, or the system property "galbevo.server". Each service has its path under it.
 */
object ServerSettings {
    var baseUrl: String = System.getProperty("galbevo.server") ?: "http://127.0.0.1:8089/"

    val aresUrl get() = baseUrl + "ares/"
    val apiUrl get() = baseUrl + "api/"
    val assetUrl get() = baseUrl + "assets/"
    val kairosUrl get() = baseUrl + "kairos/"
    val ploutusUrl get() = baseUrl + "ploutus/"
    val desk360Url get() = baseUrl + "desk360/"
    val pagesUrl get() = baseUrl + "pages/"
}
