/*
 * Pairs a landing config with a show flag and a nullable reason string.
 */
package com.teldetro.ares.landing

data class LandingWrapper(val show: Boolean,
                          val non_shown_reason: String?,
                          val landing: LandingConfig)
