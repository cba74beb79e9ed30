/*
 * Checks BannerView, which builds a provider banner from XML attributes or from code and puts its
 * AdView as its first child, and also checks the GoogleBanner and FacebookBanner wrappers. The
 * outcome shows in layout sizes, the view's log lines and listener calls. Attaching, removing and
 * re-adding the view shows how the banner is torn down and built again.
 */
package com.teldetro.adskit

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.teldetro.adskit.banner.base.BannerSize
import com.teldetro.adskit.banner.facebook.FacebookBanner
import com.teldetro.adskit.banner.google.GoogleBanner
import com.teldetro.adskit.banner.layout.BannerView
import com.teldetro.adskit.banner.listener.BannerAdListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BannerViewTest {

    /**
     * The three banner attributes the view reads: unit id, size type and provider, which is always
     * AdMob here.
     */
    private fun attrs(type: String) = Robolectric.buildAttributeSet()
        .addAttribute(R.attr.banner_id, "banner-unit")
        .addAttribute(R.attr.banner_type, type)
        .addAttribute(R.attr.banner_provider, "admob")
        .build()

    /**
     * One second of fake main-looper time for loads and failures to report.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    @Test
    fun bannerFromXmlAttributesLoadsAndReportsThroughItsListener() {
        val context = RuntimeEnvironment.getApplication()
        val bannerView = BannerView(context, attrs("large_banner"))
        // The banner loads through the main looper, so the looper is idled before the child is
        // read.
        shadowOf(Looper.getMainLooper()).idle()

        val adView = bannerView.getChildAt(0) as AdView
        assertEquals("banner-unit", adView.adUnitId)
        val placeholder = adView.getChildAt(0) as TextView
        // A large_banner slot is 100 dp high, converted to pixels: for example 200 px at density
        // 2.
        assertEquals((100 * context.resources.displayMetrics.density).toInt(), placeholder.layoutParams.height)
        // Success shows in the view's own log, under the tag BannerView.
        assertTrue(ShadowLog.getLogsForTag("BannerView").any { it.msg == "onAdLoaded" })
    }

    @Test
    fun bannerBuiltInCodeDetectsItsPlatform() {
        // With no attributes the view is built from code and still ends up holding an AdView.
        val bannerView = BannerView(RuntimeEnvironment.getApplication())
        assertTrue(bannerView.getChildAt(0) is AdView)
    }

    @Test
    fun bannersSizeAdaptivelyAndForwardTheirEvents() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val metrics = activity.resources.displayMetrics
        val adaptive = BannerView(activity, attrs("adaptive")).getChildAt(0) as AdView
        assertNotSame(AdSize.BANNER, adaptive.adSize)
        // An adaptive banner is as wide as the screen in dp, cut to an integer: 1080 px at density
        // 2.625 gives 411.
        assertEquals((metrics.widthPixels / metrics.density).toInt(), adaptive.adSize.width)

        // An opened AdMob banner; Audience Network (the real SDK) can't load its ads here
        val events = mutableListOf<String>()
        val listener = object : BannerAdListener {
            override fun onAdClosed() { events += "closed" }
            override fun onAdFailed(errorCode: Int) { events += "failed" }
            override fun onAdOpened() { events += "opened" }
            override fun onAdLoaded() { events += "loaded" }
            override fun onAdClicked() {}
            override fun onAdLeave() {}
            override fun onAdImpression() {}
        }
        // onAdOpened is called directly, which checks that the Google wrapper passes it on to the
        // listener.
        GoogleBanner(activity, "banner-unit", BannerSize.BANNER).apply { setAdListener(listener) }.onAdOpened()
        FacebookBanner(activity, "fb-banner").apply { setAdListener(listener) }.loadAd()
        idle()
        // The Facebook load fails only after the opening was recorded, so the order of the two
        // events is fixed.
        assertEquals(listOf("opened", "failed"), events)
    }

    @Test
    fun bannerIsDestroyedWhenRemovedAndBuiltAgainWhenBack() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val content = activity.findViewById<ViewGroup>(android.R.id.content)
        val bannerView = BannerView(activity, attrs("banner"))
        content.addView(bannerView)
        idle()
        val adView = bannerView.getChildAt(0) as AdView

        content.removeView(bannerView)
        // Removing the view from its parent empties its AdView.
        assertEquals(0, adView.childCount)
        content.addView(bannerView)
        idle()
        // Attaching the view again builds a new AdView with its child, and the old one is not
        // reused.
        assertNotSame(adView, bannerView.getChildAt(0))
        assertEquals(1, (bannerView.getChildAt(0) as AdView).childCount)
    }
}
