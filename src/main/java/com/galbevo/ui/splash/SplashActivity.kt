/*
 * Runs the startup screen: it plays an animation, configures networking and the landing flow with
 * the device's ANDROID_ID, language and mobile country code, then waits for two independent
 * signals before moving on. The view model's isAllProcessCompleted observer loads the cached init
 * response, stores premium status, prepares ads and picks the next screen, while a "LandingReady"
 * event arrives through listener; whichever comes second decides between opening the landing and
 * navigating directly. Landing results then send non-premium users through an after-splash
 * interstitial, with a three-second timer bounding how long a missing ad is awaited before the
 * chosen screen opens.
 */
package com.galbevo.ui.splash

import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.provider.Settings
import android.util.Log

import androidx.lifecycle.Observer

import com.galbevo.R
import com.galbevo.databinding.ActivitySplashBinding
import com.galbevo.model.AdPlatform
import com.galbevo.model.GalbevoInitResponse
import com.galbevo.ui.intro.IntroActivity
import com.galbevo.ui.photos.PhotosActivity
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import com.teldetro.adskit.AdsKitViewModel
import com.teldetro.adskit.interstitial.InterstitialFactory
import com.teldetro.adskit.interstitial.base.Interstitial
import com.teldetro.adskit.interstitial.listener.InterstitialAdListener
import com.teldetro.adskit.utils.AdProvider
import com.teldetro.adskit.utils.PlatformType
import com.teldetro.ares.base.BaseNavigator
import com.teldetro.ares.base.extensions.AresViewModelActivity
import com.teldetro.ares.data.model.AresModelWrapper
import com.teldetro.ares.data.model.BackendSubscriptionResult
import com.teldetro.ares.helper.Utils
import com.teldetro.ares.helper.mobileCountryCode
import com.teldetro.ares.landing.AresLanding
import com.teldetro.ares.landing.LANDINGSTATUS
import com.teldetro.ares.landing.LandingResult
import com.teldetro.ares.network.NetworkFactory

import org.koin.android.ext.android.inject

class SplashActivity : AresViewModelActivity<ActivitySplashBinding, BaseNavigator, SplashViewModel>() {
    /**
     * Request code passed to showLanding when startLanding opens the landing.
     */
    val LANDING_REQUEST_CODE = 105


    /**
     * Log tag used by the interstitial listener callbacks.
     */
    val TAG = "TAG"
    override val vm: SplashViewModel by inject()
    private val networkFactory: NetworkFactory by inject<NetworkFactory>()
    private val aresLanding: AresLanding by inject<AresLanding>()
    private val utils: com.teldetro.ares.network.Utils by inject<com.teldetro.ares.network.Utils>()
    private val charPool: List<Char> = ('a'..'z') + ('A'..'Z') + ('0'..'9')
    private val deviceId by lazy { // On first access initialized and store it.
        Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)
    }
    /**
     * Filled from the cached init response once the view model reports completion; null until
     * then.
     */
    var meta: GalbevoInitResponse.Meta? = null
    var data: GalbevoInitResponse.Data? = null
    /**
     * Chosen in observeProcess; the landing and ad paths dereference it with !!, so they expect
     * observeProcess to have run first.
     */
    var destinationIntent: Intent? = null
    /**
     * Built by initAds only when an ad platform is enabled; when it stays null, showAd falls back
     * to the timer.
     */
    var interstitial: Interstitial? = null
    /**
     * Set once the three-second ad wait has elapsed; after that showAd navigates instead of
     * restarting the timer.
     */
    var isTimerFinished: Boolean = false;
    /**
     * isInitCame and isLandingCame form a two-way handshake: each handler sets its own flag and
     * proceeds only if the other is already set, so the landing decision runs once both are ready,
     * in either order.
     */
    var isInitCame: Boolean = false
    var isLandingCame: Boolean = false
    /**
     * Created in timeSet but started only by showAd.
     */
    var countDownTimer: CountDownTimer? = null;
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        observeProcess()
        initAres()
    }

    private fun initAres() {
        // Java's Locale reports Hebrew as the legacy "iw"; it is rewritten to "he" before the
        // language is handed to the landing configuration below.
        val language = cacheManager.language
        if (language == "iw") {
            cacheManager.language = "he"
        }
        // Networking and the landing are both keyed on the same ANDROID_ID from deviceId.
        networkFactory.init(deviceId)
        aresLanding.configure(
            this,
            cacheManager.language,
            mobileCountryCode(this),
            deviceId
        )

        binding.animationView.playAnimation()

        vm.animationProcess(binding.animationView)
        vm.mobileCountryCode = mobileCountryCode(this)
        vm.aresLanding = aresLanding
        // Only builds the timer; nothing counts down until showAd starts it.
        timeSet()
    }

    override fun getLayoutResId(): Int = R.layout.activity_splash

    /*
          Listen onCallBackListener and callback events
           */
    override fun listener(event: Any) {
        // Base handling and the view model's event processing run before this activity's own
        // branching on the event.
        super.listener(event)
        // observer process
        vm.eventProcess(event)
        //listen onCallBackListener
        when (event) {
            is AresModelWrapper -> {

                if (event.name == "LandingResult") {
                    (event.model as LandingResult).apply {
                        when (this.status) {
                            // Non-premium users go through showAd; premium users open the
                            // destination directly.
                            LANDINGSTATUS.DO_NOT_OPEN -> {
                                Log.d(
                                    "USERPREMIUM",
                                    cacheManager.isUserPremium.toString()
                                )
                                if (!(cacheManager.isUserPremium)) {
                                    showAd(destinationIntent!!)
                                }
                                else {
                                    startActivity(destinationIntent);
                                    finish()
                                }

                            }
                            // Closed and canceled landings lead to the ad for non-premium users.
                            LANDINGSTATUS.CLOSED -> if (!(cacheManager.isUserPremium)) {
                                showAd(destinationIntent!!)
                            }
                            LANDINGSTATUS.CANCELED -> if (!(cacheManager.isUserPremium)) {
                                showAd(destinationIntent!!)
                            }
                            // A purchase marks the user premium in the cache and skips the ad.
                            LANDINGSTATUS.BOUGHT -> {
                                cacheManager.isUserPremium = true
                                startActivity(destinationIntent);
                                finish()
                            }
                            else -> {
                            }
                        }

                    }


                } else if (event.name == "LandingReady") {
                    // Landing side of the handshake: proceeds only if init data has already
                    // arrived.
                    isLandingCame = true

                    Log.d("LANDING????", "Landing Ready Pass")
                    if (isInitCame) {
                        // is_premium 0 opens the landing; any other value, including null when
                        // data is missing, navigates directly.
                        if (data?.is_premium == 0)
                            startLanding();
                        else {
                            startActivity(destinationIntent);
                            finish()
                        }
                    }


                } else if (event.name == BackendSubscriptionResult::class.java.simpleName) {
                    // The result may come as a JSON string or as an object; a string that fails to
                    // parse yields null, which then clears the cached expiration date.
                    var backendSubscriptionResult: BackendSubscriptionResult? = null
                    backendSubscriptionResult =
                        if (event.model is String) try {
                            Utils.gson.fromJson(
                                event.model as String?,
                                BackendSubscriptionResult::class.java
                            )
                        } catch (e: Exception) {
                            null
                        } else event.model as BackendSubscriptionResult
                    // Reads the cached init response (the cast requires one to be present),
                    // updates only meta's subscription expiration date and writes the whole object
                    // back.
                    val cacheData =
                        cacheManager.readObject(target = GalbevoInitResponse::class.java) as GalbevoInitResponse
                    cacheData.meta?.current_subscription_expiration_date =
                        backendSubscriptionResult?.expire_date

                    cacheManager.writeObject(data = cacheData)
                }
            }
        }
    }

/*
   Observe All Process True of False
    */
    private fun observeProcess() {
        // Only a true value triggers setup; false or null is ignored.
        vm.isAllProcessCompleted.observe(this, Observer {

            if (it == true) {
                // Both reads load the same cached response.
                meta = (cacheManager.readObject(target = GalbevoInitResponse::class.java) as GalbevoInitResponse).meta
                data = (cacheManager.readObject(target = GalbevoInitResponse::class.java) as GalbevoInitResponse).data

                isInitCame= true;
                // Ads are prepared only when placements are present; otherwise interstitial stays
                // null.
                meta?.ad_placements?.let { initAds(it) }

                cacheManager.write(
                    "GALBEVO_LANGUAGE",
                    meta?.user_language?.name
                )
                // Premium only when is_premium is exactly 1; 0, other values or missing data store
                // false.
                cacheManager.isUserPremium = (data?.is_premium == 1)

                // Both flags use strict true checks, so a missing meta passes false for each.
                aresLanding?.init(
                    meta?.kairos_enabled == true,
                    meta?.ploutos_enabled == true
                )


                // Intro not yet shown (default false) leads to IntroActivity, otherwise
                // PhotosActivity.
                val isIntroShowed = cacheManager.read("isIntroShowed", false)
                destinationIntent = when {
                    isIntroShowed -> Intent(this@SplashActivity, PhotosActivity::class.java)
                    else -> Intent(this@SplashActivity, IntroActivity::class.java)
                }

                // Init side of the handshake: proceeds only if the landing has already reported
                // ready.
                if(isLandingCame)
                {
                    if(data?.is_premium == 0)
                    {
                        startLanding()
                    }
                    else
                    {
                        startActivity(destinationIntent)
                        finish()
                    }

                }

            }
        })
    }


    private fun startLanding() {
        // Both the sku and landing error listeners only log.
        aresLanding.setSkuErrorListener { sku, message ->
            Log.e("YYYY", "Sku Error : ${message} + ${sku}");
        }

        aresLanding.showLanding(
            screen_type = "STARTUP", activity = this, requestCode = LANDING_REQUEST_CODE, errorListener = { message ->
             Log.e("YYYY", "Kairos error :${message}")
            }
        )
    }

    /**
     * Picks one of three paths: show a loaded ad, start the wait timer, or navigate once the wait
     * is over. Example: the landing closes before the ad loads, so the timer starts; 3000 ms later
     * onFinish sets isTimerFinished and calls showAd again, which shows the ad if it has loaded by
     * then or else opens the destination.
     */
    private fun showAd(destinationIntentPage: Intent) {
        runOnUiThread {        // Stuff that updates the UI
            if (interstitial != null && interstitial!!.isLoaded) {
                interstitial!!.show()
            } else if (!isTimerFinished) {
                countDownTimer?.start()
            } else {
                startActivity(destinationIntent);
                finish()
            }
            // Closing or failing the ad cancels any running timer so onFinish cannot start a
            // second navigation, then opens destinationIntentPage.
            interstitial?.setInterstitialListener(object : InterstitialAdListener {
                override fun onAdClosed() {
                    countDownTimer?.cancel()
                    startActivity(destinationIntentPage)
                    finish()
                }

                override fun onAdFailed(errorCode: Int) {
                    countDownTimer?.cancel()
                    startActivity(destinationIntentPage)
                    finish()
                }

                override fun onAdOpened() {
                    // Records when an ad was last opened under ADS_OPENING_LAST_TIME.
                    cacheManager.write("ADS_OPENING_LAST_TIME", System.currentTimeMillis())
                }

                override fun onAdLoaded() {

                }

                override fun onAdClicked() {
                    Log.d(TAG, "onAdClicked")
                }

                override fun onAdLeave() {
                    Log.d(TAG, "onAdLeave")
                }

                override fun onAdImpression() {
                    Log.d(TAG, "onAdImpression")
                }

            })
        }
    }

    override fun onDestroy() {
        // Releases the interstitial and stops the ad wait before the activity is torn down.
        interstitial?.destroy()
        countDownTimer?.cancel()
        super.onDestroy()
    }

    /**
     * adPlacements maps placement name to provider name to its settings; only the "aftersplash"
     * entries for "admob" and "facebook" are read.
     */
    private fun initAds(adPlacements: HashMap<String, HashMap<String, AdPlatform?>?>) {

        val testDevices = listOf("416E48E11635C05699ACAA3DCE871350")
        // The listed ID is registered as a test device in the Mobile Ads request configuration
        // before any interstitial is built.
        MobileAds.setRequestConfiguration(
            RequestConfiguration.Builder().setTestDeviceIds(testDevices).build()
        )
        val adsKitData = AdsKitViewModel()
        val fbAfterSplashAd =
            adPlacements.get("aftersplash")?.get("facebook")
        val admobAfterSplashAd =
            adPlacements.get("aftersplash")?.get("admob")
        // AdMob takes precedence over Facebook when both are enabled
        if (admobAfterSplashAd?.platform_status == true) {
            // Only the first unit ID of the list is used.
            adsKitData.adId = admobAfterSplashAd?.unitid_list?.get(0)
            adsKitData.context = this
            adsKitData.adProvider = AdProvider.ADMOB
            adsKitData.platformType = PlatformType.GMS
        } else if (fbAfterSplashAd?.platform_status == true) {
            adsKitData.adId = fbAfterSplashAd?.unitid_list?.get(0)

            adsKitData.context = this
            adsKitData.adProvider = AdProvider.FACEBOOK
            adsKitData.platformType = PlatformType.GMS
        }

        // Created only when a platform is enabled (only then is the context set): no ad otherwise.
        interstitial = adsKitData.context?.let { InterstitialFactory.createInterstitial(adsKitData) }
        // Loading starts right away so the ad may be ready by the time a landing result calls
        // showAd.
        interstitial?.loadAd()

    }

    fun timeSet() {
        // 3000 ms total with 1000 ms ticks; ticks are ignored and only onFinish matters.
        countDownTimer = object : CountDownTimer(3000, 1000) {
            override fun onTick(millisUntilFinished: Long) {

            }
            override fun onFinish() {
                isTimerFinished = true;

                // Second pass through showAd: isTimerFinished is now true, so an ad that is still
                // not loaded no longer delays navigation.
                showAd(destinationIntent!!)
            }
        }

    }

}
