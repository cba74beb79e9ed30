/*
 * Shows an intro pager whose pages come from the cached intro items and lets IntroViewModel
 * advance it, then leaves when the view model posts true to isFinished. The first launch records
 * that the intro was seen and ends in PhotosActivity, possibly after an interstitial; later
 * launches end in SettingsActivity with no ad. initAds picks an ad placement from the cached init
 * response, and showAd limits how often ads appear using a stored timestamp and that response's
 * interval.
 */
package com.galbevo.ui.intro

import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.lifecycle.Observer
import com.galbevo.R
import com.galbevo.adapter.GalbevoPagerAdapter
import com.galbevo.databinding.ActivityMainBinding
import com.galbevo.model.GalbevoInitResponse
import com.galbevo.ui.photos.PhotosActivity
import com.galbevo.ui.settings.SettingsActivity
import com.galbevo.util.PagerItemMenuGenerator
import com.teldetro.adskit.AdsKitViewModel
import com.teldetro.adskit.interstitial.InterstitialFactory
import com.teldetro.adskit.interstitial.base.Interstitial
import com.teldetro.adskit.interstitial.listener.InterstitialAdListener
import com.teldetro.adskit.utils.AdProvider
import com.teldetro.adskit.utils.PlatformType
import com.teldetro.ares.base.BaseNavigator
import com.teldetro.ares.base.extensions.AresViewModelActivity
import org.koin.android.ext.android.inject

class IntroActivity : AresViewModelActivity<ActivityMainBinding, BaseNavigator, IntroViewModel>() {
    override val vm: IntroViewModel by inject<IntroViewModel>()

    override fun getLayoutResId() = R.layout.activity_main

    /**
     * True when the intro had already been shown before this launch; it picks the destination and
     * whether an ad may show.
     */
    var cameFromSettings = false
    /**
     * Set only when initAds finds an enabled placement, so every use must first check
     * isInitialized.
     */
    lateinit var interstitial: Interstitial

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.viewPagerVm = binding.viewPager
        binding.introViewModel = vm
        val pagerAdapter: GalbevoPagerAdapter =
            GalbevoPagerAdapter(this, PagerItemMenuGenerator.getIntroItems(cacheManager))
        vm.viewPagerControl(binding.viewPager)
        binding.viewPager.adapter = pagerAdapter
        binding.wormDotsIndicator.setViewPager(binding.viewPager)
        binding.buttonNext.text = cacheManager.getStaticKey("COMMON_NEXT_BUTTON")
        observeViewPagerProcess()
        // The flag is written on the first run, so every later launch takes the settings route.
        if (!cacheManager.read("isIntroShowed", false)) {
            cacheManager.write("isIntroShowed", true)
            cameFromSettings = false
        } else
            cameFromSettings = true
        initAds()
    }

    private fun observeViewPagerProcess() {
        vm.isFinished.observe(this, Observer {
            // The LiveData starts at false, so the observer also receives false once and must
            // ignore it.
            if (it) {
                var intent = Intent(this, PhotosActivity::class.java)
                if (cameFromSettings)
                    intent = Intent(this, SettingsActivity::class.java)
                else if (::interstitial.isInitialized)
                    showAd()
                startActivity(intent)
                finish()
            }
        })
    }

    private fun initAds() {
        val model = AdsKitViewModel()
        // The cached init response must already exist; if it is missing, the non-null assertion
        // throws.
        val data = cacheManager.readObject(target = GalbevoInitResponse::class.java)!!
        val facebookAd = data.meta.ad_placements["aftersplash"]?.get("facebook")
        val admobAd = data.meta.ad_placements["aftersplash"]?.get("admob")
        // AdMob wins when both placements are enabled; either way the first unit id in its list is
        // used.
        if (admobAd?.platform_status == true) {
            model.adId = admobAd?.unitid_list?.get(0)
            model.context = this
            model.adProvider = AdProvider.ADMOB
            model.platformType = PlatformType.GMS
        } else if (facebookAd?.platform_status == true) {
            model.adId = facebookAd?.unitid_list?.get(0)
            model.context = this
            model.adProvider = AdProvider.FACEBOOK
            model.platformType = PlatformType.GMS
        }
        // No placement enabled (no context set): no ad.
        if (model.context == null) return
        interstitial = InterstitialFactory.createInterstitial(model)
        interstitial.loadAd()
        // Reloading after a close or a failure keeps an ad ready for the next show call.
        interstitial.setInterstitialListener(object : InterstitialAdListener {
            override fun onAdClosed() {
                interstitial.loadAd()
            }

            override fun onAdFailed(errorCode: Int) {
                interstitial.loadAd()
            }

            override fun onAdClicked() {
            }

            override fun onAdImpression() {
            }

            override fun onAdLeave() {
            }

            override fun onAdLoaded() {
            }

            override fun onAdOpened() {
            }
        })

    }

    private fun showAd() {
        if (isAdsWillOpen() && !cacheManager.isUserPremium) {
            interstitial.show()
            // Recording the time after showing makes the next interval check measure from this ad.
            cacheManager.write("ADS_OPENING_LAST_TIME", System.currentTimeMillis())
        }
    }

    fun isAdsWillOpen(): Boolean {
        // Elapsed milliseconds since the last ad; with no stored time the default 0 makes this the
        // full current time, so the first check passes.
        val elapsedTime =
            System.currentTimeMillis() - cacheManager.read("ADS_OPENING_LAST_TIME", 0L)
        Log.d("CALCCC", elapsedTime.toString())
        // The interval is in seconds, so for 60 an ad shown 45,000 ms ago gives 45000 > 60000,
        // false; a missing response or interval throws.
        return elapsedTime > (cacheManager.readObject(target = GalbevoInitResponse::class.java)?.meta?.android_ad_interval!!) * 1000
    }
}
