/*
 * Wraps the Huawei ads SDK's native-ad loader behind the kit's NativeAd interface. The init block
 * starts the SDK and builds one NativeAdLoader with two callbacks. The loaded callback keeps only
 * the newest ad and passes it to huaweiNativeAd. The AdListener forwards lifecycle events to the
 * optional NativeAdListener. Callers set the callbacks, call loadAd, and once an ad has arrived
 * call inflateAdView to get a NativeView bound to that ad; destroy releases the stored ad.
 */
package com.teldetro.adskit.nativead.huawei

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView

import com.google.android.gms.ads.formats.UnifiedNativeAd
import com.huawei.hms.ads.AdListener
import com.huawei.hms.ads.AdParam
import com.huawei.hms.ads.HwAds
import com.huawei.hms.ads.VideoOperator
import com.huawei.hms.ads.nativead.MediaView
import com.huawei.hms.ads.nativead.NativeAdConfiguration
import com.huawei.hms.ads.nativead.NativeAdLoader
import com.huawei.hms.ads.nativead.NativeView
import com.teldetro.adskit.AdsKitUtil
import com.teldetro.adskit.R
import com.teldetro.adskit.nativead.base.NativeAd
import com.teldetro.adskit.nativead.listener.NativeAdListener
import com.teldetro.adskit.utils.AdProvider

class HuaweiNativeAd(context: Context, unitId: String?) : NativeAd {
    private val TAG = HuaweiNativeAd::class.java.simpleName
    override var admobNativeAd: ((UnifiedNativeAd) -> Unit)? = null
    /**
     * The loaded callback invokes this with each new ad, so it must be set before loadAd for the
     * caller to receive the result.
     */
    override var huaweiNativeAd: ((com.huawei.hms.ads.nativead.NativeAd) -> Unit)? = null
    override var facebookNativeAd: ((com.facebook.ads.NativeAd) -> Unit)? = null
    var inflater: LayoutInflater
    private var builder: NativeAdLoader.Builder
    private var adLoader: NativeAdLoader
    /**
     * The loader callback writes this and destroys the previous value; inflateAdView and destroy
     * read it.
     */
    var currentNativeAd: com.huawei.hms.ads.nativead.NativeAd? = null
    var listener: NativeAdListener? = null
    /**
     * Each call inflates a fresh layout with no parent.
     */
    override fun inflateAdView(): View {
        val adView: NativeView =
            inflater.inflate(R.layout.native_ad_huawei, null) as NativeView
        // If no ad has loaded yet, the returned view is left unpopulated.
        if (currentNativeAd != null)
            populateNativeAdView(currentNativeAd!!, adView)
        return adView
    }

    /**
     * Each call sends a new request with default AdParam; results arrive only through the
     * callbacks set up in init.
     */
    override fun loadAd() {
        adLoader.loadAd(AdParam.Builder().build())
    }

    /**
     * Releases only the currently stored ad; the loader is left as it is.
     */
    override fun destroy() {
        if (currentNativeAd != null)
            currentNativeAd!!.destroy()
    }

    override fun setNativeAdListener(listener: NativeAdListener) {
        this.listener = listener
    }

    /**
     * Populates a [NativeView] with data from a given native ad.
     *
     */
    private fun populateNativeAdView(
        nativeAd: com.huawei.hms.ads.nativead.NativeAd,
        nativeView: NativeView
    ) {
        // The child views must be registered before the getters below read them back and cast them
        // to TextView, MediaView or Button.
        nativeView.setTitleView(
            nativeView
                .findViewById(R.id.ad_title)
        )
        nativeView.setMediaView(
            nativeView
                .findViewById<View>(R.id.ad_media) as MediaView
        )
        nativeView.setAdSourceView(
            nativeView.findViewById(R.id.ad_source)
        )
        nativeView.setCallToActionView(
            nativeView
                .findViewById(R.id.ad_call_to_action)
        )
        (nativeView.getTitleView() as TextView).setText(nativeAd.getTitle())
        // Hands the ad's media content to the registered MediaView.
        nativeView.getMediaView().setMediaContent(nativeAd.getMediaContent())

        // Populate the text for this ad's source.
        if (nativeAd.getAdSource() != null) {
            (nativeView.getAdSourceView() as TextView).setText(nativeAd.getAdSource())
        }
        // INVISIBLE rather than GONE, so a missing source still keeps its space in the layout.
        nativeView.getAdSourceView().setVisibility(
            if (nativeAd.getAdSource() != null) View.VISIBLE else View.INVISIBLE
        )
        if (nativeAd.getCallToAction() != null) {
            (nativeView.getCallToActionView() as Button).setText(nativeAd.getCallToAction())
        }
        // Same rule as the source view: a null call-to-action text hides the button but keeps its
        // space.
        nativeView.getCallToActionView().setVisibility(
            if (nativeAd.getCallToAction() == null) View.INVISIBLE else View.VISIBLE
        )
        val videoOperator: VideoOperator = nativeAd.getVideoOperator()
        if (videoOperator.hasVideo()) {
            videoOperator.setVideoLifecycleListener(object : VideoOperator.VideoLifecycleListener() {
                override fun onVideoPlay() {
                    super.onVideoPlay()
                }
            })
        }
        // The ad is bound last, after every child view is registered and filled.
        nativeView.setNativeAd(nativeAd)
    }

    /**
     * HwAds.init runs before the loader is built, and every builder setting must come before
     * build() on the last line.
     */
    init {
        HwAds.init(context)
        inflater = LayoutInflater.from(context)
        builder = NativeAdLoader.Builder(context, unitId)
        builder.setNativeAdLoadedListener(object : com.huawei.hms.ads.nativead.NativeAd.NativeAdLoadedListener {
            override fun onNativeAdLoaded(nativeAd: com.huawei.hms.ads.nativead.NativeAd?) {
                // Destroying the old ad before replacing it means at most one loaded ad is held at
                // a time.
                if (currentNativeAd != null) currentNativeAd!!.destroy()
                currentNativeAd = nativeAd
                huaweiNativeAd?.invoke(currentNativeAd!!)
            }
        })
        builder.setNativeAdOptions(NativeAdConfiguration.Builder().build())
        // Each override calls super and then forwards to listener, if one is set; onAdFailed also
        // logs the error text from AdsKitUtil.getError.
        builder.setAdListener(object : AdListener() {
            override fun onAdImpression() {
                super.onAdImpression()
                listener?.onAdImpression()
            }

            override fun onAdFailed(errorCode: Int) {
                super.onAdFailed(errorCode)
                Log.e(TAG, "onAdFailed " + AdsKitUtil.getError(AdProvider.HUAWEI, errorCode))
                listener?.onAdFailed(errorCode)
            }

            override fun onAdLeave() {
                super.onAdLeave()
                listener?.onAdLeave()
            }

            override fun onAdClicked() {
                super.onAdClicked()
                listener?.onAdClicked()
            }

            override fun onAdClosed() {
                super.onAdClosed()
                listener?.onAdClosed()
            }

            override fun onAdOpened() {
                super.onAdOpened()
                listener?.onAdOpened()
            }

            override fun onAdLoaded() {
                super.onAdLoaded()
                listener?.onAdLoaded()
            }
        })
        // The loader is built only after all listeners and options are set, so it carries them.
        adLoader = builder.build()
    }
}
