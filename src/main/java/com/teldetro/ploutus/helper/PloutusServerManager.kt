/*
 * Process-wide platform and debug settings, compared with HMS to pick the subscription URL.
 */
package com.teldetro.ploutus.helper

object PloutusServerManager {
    var isDebuggable   = false
    var platform       : String? = null
}
