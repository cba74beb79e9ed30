/*
 * Enumerates the two providers, Google and Facebook, as priority values.
 */
package com.teldetro.admanager

enum class AdPriority {
    GOOGLE,
    FACEBOOK
}
