/*
 * Wraps an Audience Network native ad behind the library's NativeAd interface. Construction
 * initializes the SDK, creates the ad for the given unit ID and registers this object as that ad's
 * listener. SDK events for load, error, impression and click are relayed to the library listener
 * passed to setNativeAdListener. Callers call loadAd, wait for onAdLoaded, then call inflateAdView
 * to build a view from the native_ad_facebook layout and bind it to the ad; destroy releases the
 * SDK ad.
 */
package com.teldetro.adskit.nativead.facebook

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.facebook.ads.Ad
import com.facebook.ads.AdChoicesView
import com.facebook.ads.AdError
import com.facebook.ads.AdIconView
import com.facebook.ads.AudienceNetworkAds
import com.facebook.ads.MediaView
import com.facebook.ads.NativeAdListener
import com.google.android.gms.ads.formats.UnifiedNativeAd
import com.teldetro.adskit.AdsKitUtil
import com.teldetro.adskit.R
import com.teldetro.adskit.nativead.base.NativeAd
import com.teldetro.adskit.utils.AdProvider

class FacebookNativeAd(val context: Context, unitId: String) : NativeAd,
    NativeAdListener {


    /**
     * Initializers run in textual order, so the SDK is initialized before nativeAd is constructed
     * below.
     */
    init {
        AudienceNetworkAds.initialize(context)
    }

    /**
     * Of the three provider callbacks, only facebookNativeAd is invoked by this class, from
     * onAdLoaded.
     */
    override var facebookNativeAd: ((com.facebook.ads.NativeAd) -> Unit)? = null
    override var admobNativeAd: ((UnifiedNativeAd) -> Unit)? = null
    override var huaweiNativeAd: ((com.huawei.hms.ads.nativead.NativeAd) -> Unit)? = null
    private val TAG: String = FacebookNativeAd::class.java.simpleName
    var inflater: LayoutInflater = LayoutInflater.from(context)
    var listener: com.teldetro.adskit.nativead.listener.NativeAdListener? = null

    private var nativeAd: com.facebook.ads.NativeAd = com.facebook.ads.NativeAd(context, unitId)

    /**
     * This block must follow the nativeAd declaration; placed earlier, it would run before
     * nativeAd is assigned.
     */
    init {
        nativeAd.setAdListener(this@FacebookNativeAd)
    }


    override fun loadAd() {
        nativeAd.loadAd()
    }


    override fun destroy() {
        nativeAd.destroy()
    }

    override fun setNativeAdListener(listener: com.teldetro.adskit.nativead.listener.NativeAdListener) {
        this.listener = listener
    }

    /**
     * Each call inflates a fresh layout with no parent and binds the same ad to it, so the caller
     * must attach the returned view.
     */
    override fun inflateAdView(): View {

        val adView = inflater.inflate(R.layout.native_ad_facebook, null) as LinearLayout
        populateNativeAdView(nativeAd, adView)

        return adView
    }


    private fun populateNativeAdView(
        facebookNativeAd: com.facebook.ads.NativeAd,
        adView: LinearLayout
    ) {

        // Releases any view bound by an earlier inflateAdView call before the ad is registered
        // with the new one.
        facebookNativeAd.unregisterView()

        val adChoicesContainer = adView.findViewById<LinearLayout>(R.id.ad_choices_container)
        val adChoicesView = AdChoicesView(context, facebookNativeAd, true)
        // Index 0 puts the AdChoices view first in its container.
        adChoicesContainer.addView(adChoicesView, 0)

        val nativeAdIcon = adView.findViewById<AdIconView>(R.id.native_ad_icon)
        val nativeAdMedia = adView.findViewById<MediaView>(R.id.native_ad_media)

        val nativeAdTitle = adView.findViewById<TextView>(R.id.native_ad_title)
        nativeAdTitle.text = facebookNativeAd.advertiserName
        val nativeAdBody = adView.findViewById<TextView>(R.id.native_ad_body)

        nativeAdBody.text = facebookNativeAd.adBodyText
        val nativeAdSocialContext = adView.findViewById<TextView>(R.id.native_ad_social_context)

        nativeAdSocialContext.text = facebookNativeAd.adSocialContext
        // The call-to-action button is shown only when the ad supplies one and is removed from the
        // layout otherwise.
        if (facebookNativeAd.hasCallToAction()) {
            val nativeAdCallToAction = adView.findViewById<Button>(R.id.native_ad_call_to_action)
            nativeAdCallToAction.visibility = View.VISIBLE

            adView.findViewById<Button>(R.id.native_ad_call_to_action).text =
                facebookNativeAd.adCallToAction
        } else {
            adView.findViewById<Button>(R.id.native_ad_call_to_action).visibility = View.GONE
        }
        val sponsoredLabel = adView.findViewById<TextView>(R.id.native_ad_sponsored_label)
        sponsoredLabel.text = facebookNativeAd.sponsoredTranslation

        // Only the title and the call-to-action button react to clicks; the media and icon views
        // are passed separately to the registration call.
        val clickableViews = listOf<View>(
            adView.findViewById(R.id.native_ad_title),
            adView.findViewById(R.id.native_ad_call_to_action)
        )

        facebookNativeAd.registerViewForInteraction(
            adView,
            nativeAdMedia,
            nativeAdIcon,
            clickableViews
        )
    }


    override fun onLoggingImpression(ad: Ad?) {
        listener?.onAdImpression()
    }

    override fun onMediaDownloaded(ad: Ad?) {

    }

    override fun onAdClicked(ad: Ad?) {
        listener?.onAdClicked()
    }

    /**
     * An error that arrives with a null AdError is neither logged nor passed to the listener.
     */
    override fun onError(ad: Ad?, adError: AdError?) {
        adError?.let {
            Log.e(
                TAG,
                "onAdFailed ${AdsKitUtil.getError(AdProvider.FACEBOOK, it.errorCode)}"
            )
            listener?.onAdFailed(it.errorCode)
        }

    }

    /**
     * The listener is told about the load first, and the raw ad callback fires only when the
     * loaded ad is this instance's own ad object.
     */
    override fun onAdLoaded(ad: Ad?) {
        listener?.onAdLoaded()
        if (nativeAd != null && nativeAd == ad) {
            facebookNativeAd?.invoke(nativeAd)
        }
    }


}
