/*
 * Shows a full-screen purchase screen whose content layout is chosen by the config's template
 * name, inflated into flContainer and bound to the shared view model. The view model's aresLanding
 * holds the open flag, the purchase-cancelled flag, the action and the config that the buy, close
 * and finish paths read. A buy click stamps a time that blocks both a second buy and close for one
 * second. A subscription result with success and premium ends the screen as BOUGHT. finish() is
 * called only from finishActivity, which may turn the status into CANCELED with gift extras, then
 * publishes the close event, sets the result, logs and clears the open flag.
 */
package com.teldetro.ares.landing

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.teldetro.ares.base.extensions.AresViewModelActivity
import com.teldetro.ares.data.model.AresModelWrapper
import com.teldetro.ares.data.model.BackendSubscriptionResult
import com.teldetro.ares.helper.Utils
import com.teldetro.ares.landing.databinding.ActivityLandingBinding
import com.teldetro.ares.landing.databinding.LandingTemplateErzurumBinding
import com.teldetro.ares.landing.databinding.LandingTemplateSakaryaBinding
import com.teldetro.ares.landing.templates.erzurum.run as erzurum
import com.teldetro.ares.landing.templates.sakarya.run as sakarya
import com.teldetro.aresbus.AresBus
import com.teldetro.billingmanager.BillingLibFactory
import com.teldetro.logger.LoggerAres
import com.teldetro.logger.model.AresFirebaseEvents
import java.io.Serializable
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.KoinComponent
import org.koin.core.inject

/**
 * Landing screen that shows the configured template and handles purchase, restore and close actions.
 * @property vm view model of the landing screen
 * @property buyClickTime time of the last buy button click
 * @property erzurumBinding binding of the ERZURUM template
 * @property sakaryaBinding binding of the SAKARYA template
 * @property logger is a [LoggerAres]
 * */
class LandingActivity :
    AresViewModelActivity<ActivityLandingBinding, LandingNavigator, LandingViewModel>(),
    LandingNavigator,
    KoinComponent {

    override val vm: LandingViewModel by viewModel()
    private val logger: LoggerAres by inject()
    override fun getLayoutResId(): Int = R.layout.activity_landing

    /**
     * Elapsed-realtime millis of the last accepted buy click, 0 until the first one.
     */
    private var buyClickTime = 0L

    /**
     * Only the binding of the chosen template is assigned, so reading the other one throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var erzurumBinding: LandingTemplateErzurumBinding
    private lateinit var sakaryaBinding: LandingTemplateSakaryaBinding

    /**
     * "SAKARYA" gets its own layout, while "ERZURUM" and any other name fall back to the ERZURUM
     * layout. The root binding is returned unchanged after the template view is added to
     * flContainer.
     */
    override fun getTransformFunction(): (ActivityLandingBinding) -> ActivityLandingBinding = {
        when (vm.aresLanding.landingConfig.landing.template_name) {
            "ERZURUM" -> {
                erzurumBinding = getErzurum(it.flContainer)
                it.flContainer.addView(erzurumBinding.root)
                // Calls the run extension from the erzurum template package, imported under the
                // alias erzurum.
                erzurumBinding.erzurum()

                it
            }
            "SAKARYA" -> {
                sakaryaBinding = getSakarya(it.flContainer)
                it.flContainer.addView(sakaryaBinding.root)
                sakaryaBinding.sakarya()
                it
            }
            else -> {
                erzurumBinding = getErzurum(it.flContainer)
                it.flContainer.addView(erzurumBinding.root)
                erzurumBinding.erzurum()
                it
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate and publishes true whenever the configured deeplink is
        // anything other than "DEFAULT".
        AresBus.publish(
            AresModelWrapper(
                "ADVERTISED_USER",
                vm.aresLanding.landingConfig.landing.deeplink != "DEFAULT"
            )
        )
        super.onCreate(savedInstanceState)
        // buy() does nothing while this flag is false.
        vm.aresLanding.setLandingOpen(true)
        hideSystemUI()
        // If the fullscreen flag gets cleared, for example when a swipe reveals the bars, they are
        // hidden again.
        window.decorView.setOnSystemUiVisibilityChangeListener { visibility ->
            if (visibility and View.SYSTEM_UI_FLAG_FULLSCREEN == 0) {
                hideSystemUI()
            }
        }

        // The root layout binds to the same view model as the template binding.
        binding.vm = vm
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            hideSystemUI()
        }
    }

    /**
     * The layout flags let content draw behind the bars while both bars are hidden; with IMMERSIVE
     * a swipe can reveal them, and the listener above then hides them again.
     */
    private fun hideSystemUI() {
        window.decorView.systemUiVisibility = (
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                or View.SYSTEM_UI_FLAG_FULLSCREEN // hide status bar
                or View.SYSTEM_UI_FLAG_IMMERSIVE
            )
    }

    /**
     * The empty body swallows back presses, so the screen leaves only through close or a purchase
     * result.
     */
    override fun onBackPressed() {}

    /**
     * The view is inflated with attachToParent false because the caller adds it. Setting the
     * lifecycleOwner lets LiveData-backed bindings update.
     */
    private fun getErzurum(parent: ViewGroup): LandingTemplateErzurumBinding {
        return (
            DataBindingUtil.inflate<LandingTemplateErzurumBinding>(
                layoutInflater,
                R.layout.landing_template_erzurum,
                parent,
                false
            )
                .apply {
                    this.lifecycleOwner = this@LandingActivity
                    this.vm = this@LandingActivity.vm
                }
            )
    }

    private fun getSakarya(parent: ViewGroup): LandingTemplateSakaryaBinding {
        return (
            DataBindingUtil.inflate<LandingTemplateSakaryaBinding>(
                layoutInflater,
                R.layout.landing_template_sakarya,
                parent,
                false
            )
                .apply {
                    this.lifecycleOwner = this@LandingActivity
                    this.vm = this@LandingActivity.vm
                }
            )
    }

    override fun close() {
        // Example: a buy click at 5000 ms means a close at 5600 ms is ignored, while a close at
        // 6000 ms goes through.
        if (SystemClock.elapsedRealtime() - buyClickTime < 1000) return
        vm.aresLanding.setLandingOpen(false)
        finishActivity(LANDINGSTATUS.CLOSED)
    }

    override fun listener(event: Any) {
        super.listener(event)
        // Only wrappers named after BackendSubscriptionResult are handled; their model may be a
        // JSON string or an object.
        if (event is AresModelWrapper) {
            when (event.name) {
                BackendSubscriptionResult::class.java.simpleName -> {
                    val result: BackendSubscriptionResult? = when (val model = event.model) {
                        is String -> {
                            // Malformed JSON yields null, which leaves the screen open.
                            try { Utils.gson.fromJson(model, BackendSubscriptionResult::class.java) } catch (ex: Exception) { null }
                        }
                        else -> model as BackendSubscriptionResult
                    }
                    // Both success and is_premium must be true; a null result or false flags keep
                    // the screen open.
                    if (result?.success == true && result.is_premium == true) {
                        finishActivity(LANDINGSTATUS.BOUGHT)
                    }
                }
            }
        }
    }

    private fun finishActivity(status: LANDINGSTATUS) {
        val intent = Intent()
        var resultStatus = status

        // After a cancelled purchase, CLOSED becomes CANCELED and carries the gift extras; BOUGHT
        // is never overridden.
        if (vm.aresLanding.isPurchaseCancelled && resultStatus != LANDINGSTATUS.BOUGHT) {
            intent.putExtra(
                "PREMIUM_GIFT_DAY",
                vm.aresLanding.landingConfig.landing.premium_gift_days as Serializable?
            )
            intent.putExtra(
                "DEEPLINK_PARAMETER",
                vm.aresLanding.landingConfig.landing.deeplink
            )
            logger.sendAresEventToFirebaseAnalytics(this, AresFirebaseEvents.giftOpen)
            resultStatus = LANDINGSTATUS.CANCELED
        }

        // Runs before setResult and finish, with the possibly rewritten status.
        vm.publishCloseEvent(resultStatus)

        setResult(resultStatus.resultCode, intent)
        logger.sendAresEventToFirebaseAnalytics(
            this,
            if (vm.aresLanding.action == STARTUP)
                AresFirebaseEvents.landingClose else AresFirebaseEvents.purchaseClose
        )

        // Also cleared here so that a BOUGHT exit through listener resets the flag.
        vm.aresLanding.setLandingOpen(false)
        finish()
    }

    override fun buy(itemCode: String) {
        if (!vm.aresLanding.isLandingOpen) return
        if (SystemClock.elapsedRealtime() - buyClickTime < 1000) return
        // The stamp is set before the purchase flow starts, so repeated taps within 1000 ms are
        // dropped and close is blocked for the same window.
        buyClickTime = SystemClock.elapsedRealtime()
        AresBus.publish(AresModelWrapper("ARES_CLICKED_BUY_BUTTON", true))
        BillingLibFactory.startPurchaseFlow(this, itemCode)
        logger.sendAresEventToFirebaseAnalytics(
            this,
            if (vm.aresLanding.action == STARTUP)
                AresFirebaseEvents.landingPremium else AresFirebaseEvents.purchasePremium
        )
    }

    override fun restore() {
        // Restoration is left entirely to the billing library; this screen reacts only to results
        // that reach listener.
        BillingLibFactory.restore()
    }

    override fun openPrivacyPolicy() {
        val privacyUrl = vm.aresLanding.landingConfig.landing.getStaticKey("CUSTOM_LANDING_PRIVACY_URL")
        // A missing URL opens nothing, since no screen handles an empty link.
        if (privacyUrl.isBlank()) return
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(privacyUrl)))
    }

    override fun openTermsOfUse() {
        val tsAndCUrl = vm.aresLanding.landingConfig.landing.getStaticKey("CUSTOM_LANDING_TERMS_URL")
        if (tsAndCUrl.isBlank()) return
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(tsAndCUrl)))
    }
}
