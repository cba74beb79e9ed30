/*
 * Names the ad network behind an ad: Google or Facebook.
 */
package com.teldetro.admanager

enum class AdProvider {
    GOOGLE,
    FACEBOOK
}
