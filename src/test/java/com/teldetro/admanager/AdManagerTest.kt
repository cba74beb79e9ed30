package com.teldetro.admanager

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
        assertEquals(AdProvider.FACEBOOK, bannerView.bannerAds[0].getAdProviderType())
        waitForAds()

        val shown = bannerView.getChildAt(0) as AdView
        assertEquals(1, bannerView.childCount)
        assertEquals("admob-banner", shown.adUnitId)
        assertEquals(1, shown.childCount)
    }

    @Test
    fun interstitialHonoursPriorityAndItsThrottle() {
        startKoin { modules(module { single { CacheManager(app, "ads_test") } }) }
        val events = mutableListOf<String>()
        val builder = InterstitialAdBuilder("admob-inter", "fb-inter", app, AdPriority.FACEBOOK, 3000,
            object : AdEventListener {
                override fun onAdClosed() {
                    events += "closed"
                }
            })
        waitForAds()

        // Facebook comes first, but has no ad: the AdMob one shows
        builder.tryToShowAd()
        assertEquals(AdProvider.GOOGLE, builder.currentInterstitialAd.getAdProviderType())
        val screen = Robolectric.buildActivity(AdScreen::class.java, shadowOf(app).nextStartedActivity).setup().get()
        (screen.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup).getChildAt(1).performClick()
        assertEquals(listOf("closed"), events)

        // Within the interval no ad shows, the caller goes on at once and the interval starts anew
        waitForAds()
        builder.tryToShowAd()
        assertNull(shadowOf(app).nextStartedActivity)
        assertEquals(listOf("closed", "closed"), events)

        // Once the interval has passed (the stored time moved back), the next one shows
        waitForAds()
        builder.cacheManager.write("lastAdShownTime", System.currentTimeMillis() - 3001)
        builder.tryToShowAd()
        assertEquals(AdScreen::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
    }
}
