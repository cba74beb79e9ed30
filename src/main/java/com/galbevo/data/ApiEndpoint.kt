/*
 * Holds relative request paths that IApiService's annotations resolve against the configured base
 * URL.
 */
package com.galbevo.data

class ApiEndpoint {
    companion object {
        const val ENDPOINT_STYLES = "styles"
        const val ENDPOINT_STYLE_CATEGORIES = "style-categories"
        const val ENDPOINT_RATEUS_FEEDBACK = "devices/rate/feedback"
    }
}
