/*
 * Holds one LANDINGSTATUS value as an immutable data class.
 */
package com.teldetro.ares.landing

data class LandingResult(val status: LANDINGSTATUS)
