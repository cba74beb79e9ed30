/*
 * Holds fixed string keys naming actions, as compile-time constants.
 */
package com.teldetro.kairossdkandroid.models

object ActionKey {
    const val PREMIUM = "Premium"
    const val APPLAUNCH = "AppLaunch"
    const val SETTINGS = "Settings"
}
