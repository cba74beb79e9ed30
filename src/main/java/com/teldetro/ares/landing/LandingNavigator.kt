/*
 * Actions LandingActivity implements: close, buy, restore and open policy links.
 */
package com.teldetro.ares.landing

import com.teldetro.ares.base.BaseNavigator

interface LandingNavigator : BaseNavigator {
    fun close()
    fun buy(itemCode: String)
    fun restore()
    fun openPrivacyPolicy()
    fun openTermsOfUse()
}
