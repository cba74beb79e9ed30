/*
 * Maps font keys to bundled font resources; get turns a key string into one of these constants.
 */
package com.teldetro.ares.landing

enum class Fonts(val resource: Int) {
    CHALKBOARD(R.font.chalkboard),
    CHALKBOARD_LIGHT(R.font.chalkboard_light),
    GROBOLD(R.font.grobold),
    PROXIMA_NOVA_BOLD(R.font.proxima_nova_bold),
    PROXIMA_NOVA_REGULAR(R.font.proxima_nova_regular),
    PROXIMA_NOVA_SEMIBOLD(R.font.proxima_nova_semibold),
    /**
     * -1 is not a valid resource id; it marks that no bundled font applies.
     */
    DEFAULT(-1);

    companion object {
        /**
         * Matching is exact and case-sensitive, so "Grobold", an empty string or any unknown key
         * yields DEFAULT.
         */
        fun get(key: String): Fonts {
            return when (key) {
                "chalkboard" -> CHALKBOARD
                "chalkboard_light" -> CHALKBOARD_LIGHT
                "grobold" -> GROBOLD
                "proxima_nova_bold" -> PROXIMA_NOVA_BOLD
                "proxima_nova_regular" -> PROXIMA_NOVA_REGULAR
                "proxima_nova_semibold" -> PROXIMA_NOVA_SEMIBOLD
                else -> {
                    DEFAULT
                }
            }
        }
    }
}
