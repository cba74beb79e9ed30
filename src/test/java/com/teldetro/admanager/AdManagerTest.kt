/*
 * Runs the ad manager in Robolectric with the real ad SDKs. It covers a banner that moves on to
 * its next provider after a failed load, and InterstitialAdBuilder's provider priority, its
 * minimum interval between shows and its shared instance. Interstitials show through the AdScreen
 * activity. A test closes one by clicking the screen's button and then watches the AdEventListener
 * for onAdClosed.
 */
package com.teldetro.admanager

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.view.ViewGroup
import com.google.android.gms.ads.AdView
import com.teldetro.admanager.banner.AresBannerAdView
import com.teldetro.admanager.interstitial.InterstitialAdBuilder
import com.teldetro.ares.helper.CacheManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.AdScreen
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AdManagerTest {

    private val app = RuntimeEnvironment.getApplication()

    /**
     * Runs the main looper for one second of fake time, which gives ad loads and failure callbacks
     * time to arrive.
     */
    private fun waitForAds() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun bannerFallsThroughToTheNextProviderOnAFailedLoad() {
        val bannerView = AresBannerAdView(app, Robolectric.buildAttributeSet().build())

        // Audience Network (the real SDK) can't load its ads here and reports a failed load
        bannerView.setAdList(listOf(AresAdModel("fb-banner", AdProvider.FACEBOOK), AresAdModel("admob-banner", AdProvider.GOOGLE)))
        // The Facebook ad is first in the list, so it is the one tried first.
        assertEquals(AdProvider.FACEBOOK, bannerView.bannerAds[0].getAdProviderType())
        waitForAds()

        // After its failed load the Facebook view is gone: the only child is the AdMob AdView, and
        // it holds one child view of its own.
        val shown = bannerView.getChildAt(0) as AdView
        assertEquals(1, bannerView.childCount)
        assertEquals("admob-banner", shown.adUnitId)
        assertEquals(1, shown.childCount)
    }

    @Test
    fun interstitialHonoursPriorityAndItsThrottle() {
        // Each interstitial test starts Koin with one CacheManager on its own preferences name;
        // tearDown stops Koin so the next test can start it again.
        startKoin { modules(module { single { CacheManager(app, "ads_test") } }) }
        val events = mutableListOf<String>()
        // Both ad ids, with Facebook first by priority and 3000 ms as the interval between shows.
        val builder = InterstitialAdBuilder("admob-inter", "fb-inter", app, AdPriority.FACEBOOK, 3000,
            object : AdEventListener {
                override fun onAdClosed() {
                    events += "closed"
                }
            })
        waitForAds()

        // Facebook comes first, but has no ad: the AdMob one shows
        builder.tryToShowAd()
        assertEquals(AdProvider.GOOGLE, builder.currentInterstitialAd?.getAdProviderType())
        // The shown ad runs as an AdScreen activity started from the application, and the button
        // at child index 1 of its root closes it.
        val screen = Robolectric.buildActivity(AdScreen::class.java, shadowOf(app).nextStartedActivity).setup().get()
        (screen.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup).getChildAt(1).performClick()
        assertEquals(listOf("closed"), events)

        // Within the interval no ad shows and the caller goes on at once; the closing time and the
        // ad loaded since stay
        waitForAds()
        // The time written when the ad closed; the interval is counted from this stored value.
        val closedAt = builder.cacheManager.read("lastAdShownTime", 0L)
        builder.tryToShowAd()
        // No activity was started, so nothing was shown, yet the listener still got onAdClosed.
        assertNull(shadowOf(app).nextStartedActivity)
        assertEquals(listOf("closed", "closed"), events)
        assertEquals(closedAt, builder.cacheManager.read("lastAdShownTime", 0L))

        // Once the interval has passed (the stored time moved back), the next one shows
        builder.cacheManager.write("lastAdShownTime", System.currentTimeMillis() - 3001)
        // The stored time is now 3001 ms back, just past the 3000 ms interval, so this call shows
        // the AdMob ad again.
        builder.tryToShowAd()
        assertEquals(AdScreen::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
    }

    @Test
    fun interstitialWithNoAdReadyLetsTheCallerGoOn() {
        startKoin { modules(module { single { CacheManager(app, "ads_test") } }) }
        val events = mutableListOf<String>()
        val listener = object : AdEventListener {
            override fun onAdClosed() {
                events += "closed"
            }
        }
        // Facebook first, neither ad loaded yet; then an AdMob id alone, its ad not loaded yet
        InterstitialAdBuilder("admob-inter", "fb-inter", app, AdPriority.FACEBOOK, 3000, listener).tryToShowAd()
        // Only the AdMob id is given, and every other parameter keeps its default.
        InterstitialAdBuilder("admob-inter", context = app, listener = listener).tryToShowAd()
        // Each call gives one onAdClosed, because each builder lets its caller go on when no ad is
        // ready.
        assertEquals(listOf("closed", "closed"), events)
    }

    @Test
    fun sharedInterstitialHoldsTheAppAndTellsTheLatestCaller() {
        startKoin { modules(module { single { CacheManager(app, "ads_test") } }) }
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val events = mutableListOf<String>()
        for (name in listOf("first", "second")) {
            // buildWith is called twice; the shared builder tells only the second listener and
            // holds the application, not the activity passed in.
            InterstitialAdBuilder.buildWith(context = activity, listener = object : AdEventListener {
                override fun onAdClosed() {
                    events += name
                }
            }, testDeviceId = "")
        }
        val builder = InterstitialAdBuilder.mInstance!!
        // Clearing the static field leaves no builder behind after this test, while this builder
        // still works on its own.
        InterstitialAdBuilder.mInstance = null
        builder.tryToShowAd()
        assertEquals(listOf("second"), events)
        assertSame(app, builder.context)
    }
}
