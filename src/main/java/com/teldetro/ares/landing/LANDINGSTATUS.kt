/*
 * Landing outcomes that AresLanding publishes in a LandingResult, each with a result code.
 */
package com.teldetro.ares.landing

enum class LANDINGSTATUS(val resultCode: Int) {
    CLOSED(2),
    CANCELED(3),
    BOUGHT(4),
    DO_NOT_OPEN(7)
}
