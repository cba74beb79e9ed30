/*
 * Turns landing-screen events into navigator calls and bus messages. Cancel and the missing-SKU
 * path clear aresLanding.landingOpen before closing. A purchase first sends an Adjust event with
 * the payment-init token, then asks the navigator to buy. Every close event posts a LandingResult
 * keyed by its class's simple name.
 */
package com.teldetro.ares.landing

import android.view.View
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import com.teldetro.ares.base.AresViewModel
import com.teldetro.ares.data.model.AresModelWrapper
import com.teldetro.aresbus.AresBus

class LandingViewModel(val aresLanding: AresLanding,
                       val videoCacheProvider: VideoCacheProvider) : AresViewModel<LandingNavigator>() {


    fun cancelClicked(v: View) {
        aresLanding.landingOpen = false
        navigator.close()
    }

    fun actionButtonClicked(itemCode: String) {
        Adjust.trackEvent(AdjustEvent(aresLanding.paymentInitEventToken))
        navigator.buy(itemCode)
    }

    fun restoreButtonClicked(v: View) {
        navigator.restore()
    }

    fun openPrivacyPolicy(v: View) {
        navigator.openPrivacyPolicy()
    }

    fun openTermsOfUse(v: View) {
        navigator.openTermsOfUse()
    }

    fun publishCloseEvent(status: LANDINGSTATUS) {
        AresBus.publish(
                AresModelWrapper<LandingResult>(LandingResult::class.java.simpleName, LandingResult(status)))
        // Compared by result code. A cancel also posts the premium gift day count, or 0 when the
        // config holds null.
        if (status.resultCode == LANDINGSTATUS.CANCELED.resultCode) {
            AresBus.publish(
                    AresModelWrapper("PREMIUM_GIFT_DAY", aresLanding.landingConfig.landing.premium_gift_days ?: 0))
        }
    }

    fun launchUi(func: () -> Unit) {
        launchOnUi { func() }
    }

    fun onSkuNotFound(requestedProducts: String, skuError: String?) {
        aresLanding.landingOpen = false
        navigator.close()
        aresLanding.onSkuNotFound(requestedProducts, skuError)
    }

}
