package com.teldetro.adskit

import android.app.Application
import android.os.Looper
import android.widget.TextView
import com.google.android.gms.ads.AdView
import com.teldetro.adskit.banner.layout.BannerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BannerViewTest {

    @Test
    fun bannerFromXmlAttributesLoadsAndReportsThroughItsListener() {
        val context = RuntimeEnvironment.getApplication()
        val attrs = Robolectric.buildAttributeSet()
            .addAttribute(R.attr.banner_id, "banner-unit")
            .addAttribute(R.attr.banner_type, "large_banner")
            .addAttribute(R.attr.banner_provider, "admob")
            .build()

        val bannerView = BannerView(context, attrs)
        shadowOf(Looper.getMainLooper()).idle()

        val adView = bannerView.getChildAt(0) as AdView
        assertEquals("banner-unit", adView.adUnitId)
        val placeholder = adView.getChildAt(0) as TextView
        assertEquals((100 * context.resources.displayMetrics.density).toInt(), placeholder.layoutParams.height)
        assertTrue(ShadowLog.getLogsForTag("BannerView").any { it.msg == "onAdLoaded" })
    }

    @Test
    fun bannerBuiltInCodeDetectsItsPlatform() {
        val bannerView = BannerView(RuntimeEnvironment.getApplication())
        assertTrue(bannerView.getChildAt(0) is AdView)
    }
}
