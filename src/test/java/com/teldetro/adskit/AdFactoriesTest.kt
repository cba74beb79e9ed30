/*
 * Builds ads through NativeAdFactory and RewardedFactory from an AdsKitViewModel and checks the
 * order of their listener calls in one shared events list. Google ads load and show inside
 * Robolectric, and the rewarded ad is shown in the AdScreen activity. The Facebook rewarded ad
 * fails to load through the real SDK, so its reward callback is called by hand.
 */
package com.teldetro.adskit

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.view.ViewGroup
import android.widget.TextView
import com.teldetro.adskit.nativead.NativeAdFactory
import com.teldetro.adskit.nativead.listener.NativeAdListener
import com.teldetro.adskit.rewarded.RewardedFactory
import com.teldetro.adskit.rewarded.facebook.FacebookReward
import com.teldetro.adskit.rewarded.base.RewardedItem
import com.teldetro.adskit.rewarded.listener.RewardedAdListener
import com.teldetro.adskit.rewarded.listener.RewardedAdLoadListener
import com.teldetro.adskit.utils.AdProvider
import com.teldetro.adskit.utils.PlatformType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.AdScreen
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AdFactoriesTest {
    /**
     * JUnit makes a new test instance for each test, so each test gets a new activity; it is both
     * the ads' context and the activity rewarded ads show from.
     */
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val events = mutableListOf<String>()

    /**
     * Every ad model here targets GMS, with the given provider and unit id.
     */
    private fun model(provider: AdProvider, adId: String) = AdsKitViewModel().apply {
        this.adId = adId
        context = activity
        adProvider = provider
        platformType = PlatformType.GMS
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun googleNativeAdLoadsAndFillsItsView() {
        val ad = NativeAdFactory.createNativeAd(model(AdProvider.ADMOB, "native-unit"))
        ad.setNativeAdListener(object : NativeAdListener {
            override fun onAdClicked() {}
            override fun onAdClosed() {}
            override fun onAdFailed(errorCode: Int) { events += "failed $errorCode" }
            // Only loads and failures are recorded, and the test expects a single "loaded".
            override fun onAdLoaded() { events += "loaded" }
            override fun onAdOpened() {}
            override fun onAdImpression() {}
            override fun onAdLeave() {}
        })
        ad.loadAd()
        idle()

        assertEquals(listOf("loaded"), events)
        // The view from inflateAdView is filled from the loaded ad, here with the headline text
        // "Ad".
        assertEquals("Ad", ad.inflateAdView().findViewById<TextView>(R.id.ad_headline).text.toString())
    }

    /**
     * Both listeners are set before loadAd, so the load result is recorded too; each event is a
     * short string, and a reward is written as "amount name".
     */
    private fun rewarded(provider: AdProvider) = RewardedFactory.createRewarded(model(provider, "rewarded-unit")).also { ad ->
        ad.setRewardedAdLoadListener(object : RewardedAdLoadListener {
            override fun onRewardAdFailedToLoad(errorCode: Int) { events += "failed $errorCode" }
            override fun onRewardedLoaded() { events += "loaded" }
        })
        ad.setRewardedAdListener(object : RewardedAdListener {
            override fun onRewardAdClosed() { events += "closed" }
            override fun onRewardAdFailedToShow(errorCode: Int) { events += "not shown $errorCode" }
            override fun onRewarded(rewardedItem: RewardedItem) { events += "${rewardedItem.amount} ${rewardedItem.name}" }
            override fun onRewardAdOpened() { events += "opened" }
        })
        ad.loadAd()
    }

    @Test
    fun googleRewardedAdShowsAndRewardsWhenClosed() {
        val ad = rewarded(AdProvider.ADMOB)
        idle()
        assertTrue(ad.isLoaded())

        // show() starts the AdScreen activity from the given activity, and clicking child 1 of its
        // root closes the ad.
        ad.show(activity)
        val screen = Robolectric.buildActivity(AdScreen::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        (screen.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup).getChildAt(1).performClick()
        idle()
        // The reward arrives after the opening and before the close callback.
        assertEquals(listOf("loaded", "opened", "1 reward", "closed"), events)
    }

    @Test
    fun facebookRewardedAdReportsItsFailedLoadAndItsReward() {
        // Audience Network (the real SDK) can't load its ads here and reports a failed load
        val ad = rewarded(AdProvider.FACEBOOK) as FacebookReward
        // One second of fake time lets the SDK's failed load come back.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // Only the word before the space is compared, so the SDK's error code can be any value.
        assertEquals(listOf("failed"), events.map { it.substringBefore(' ') })

        // The SDK's callback for a video watched to its end
        ad.onRewardedVideoCompleted()
        // The item passed for the completed video has no amount and no name, so the template turns
        // both into "null".
        assertEquals("null null", events.last())
    }
}
