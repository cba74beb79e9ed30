/*
 * A vertical LinearLayout that builds and hosts a provider-specific banner configured from XML
 * attributes. During construction it reads size, provider, platform and unit id from the
 * BannerAdsView styleable and copies them into a BannerViewModel. It then asks BannerFactory for a
 * Banner, makes that banner's view its only child, starts loading and attaches a listener that
 * only logs. Detaching from the window destroys and drops the banner, and a later attach repeats
 * the whole setup because banner is then null.
 */
package com.teldetro.adskit.banner.layout

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.widget.LinearLayout

import com.teldetro.adskit.AdsKitUtil
import com.teldetro.adskit.R
import com.teldetro.adskit.banner.BannerFactory
import com.teldetro.adskit.banner.BannerViewModel
import com.teldetro.adskit.banner.base.Banner
import com.teldetro.adskit.banner.base.BannerSize
import com.teldetro.adskit.banner.listener.BannerAdListener
import com.teldetro.adskit.utils.AdProvider
import com.teldetro.adskit.utils.PlatformType

class BannerView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    LinearLayout(context, attrs, defStyleAttr) {
    
    private val TAG = BannerView::class.java.simpleName

    constructor(context: Context) : this(context, null, 0)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * Without attrs these defaults stay in place: BANNER size, an empty unit id, and a null
     * provider and platform, which are passed to the factory unchanged.
     */
    private var bannerSize : BannerSize = BannerSize.BANNER
    private var adUnitId : String? = ""
    private var adProvider: AdProvider? = null
    private var platformType: PlatformType? = null
    private var banner: Banner? = null
    private lateinit var bannerAdListener : BannerAdListener
    /**
     * One view model is reused across rebuilds, and initAd overwrites all five of its fields each
     * time.
     */
    private val bannerViewModel = BannerViewModel()

    init {
        initView(attrs)
    }

    private fun initView(attrs: AttributeSet?){
        orientation = VERTICAL
        attrs?.let {
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.BannerAdsView)
            // Enum attributes are stored as ordinals, and -1 means the attribute is absent; for
            // example, a value of 2 selects BannerSize.values()[2], so the XML enum order must
            // match the Kotlin declaration order.
            bannerSize = typedArray.getInt(R.styleable.BannerAdsView_banner_type, -1).let {
                if(it >= 0){
                    BannerSize.values()[it]
                }else{
                    BannerSize.BANNER
                }
            }
            // When attrs exist but this attribute is missing, the provider becomes ADMOB, and the
            // platform below becomes GMS, rather than staying null as they do without attrs.
            adProvider = typedArray.getInt(R.styleable.BannerAdsView_banner_provider, -1).let {
                if(it >= 0){
                    AdProvider.values()[it]
                }else{
                    AdProvider.ADMOB
                }
            }
            platformType = typedArray.getInt(R.styleable.BannerAdsView_banner_platform, -1).let {
                if(it >= 0){
                    PlatformType.values()[it]
                }else{
                    PlatformType.GMS
                }
            }
            adUnitId = typedArray.getString(R.styleable.BannerAdsView_banner_id)
            // The TypedArray is recycled only after every attribute has been read from it.
            typedArray.recycle()
        }
        initAd()
    }

    private fun initAd(){
        bannerViewModel.context = context
        bannerViewModel.bannerSize = bannerSize
        bannerViewModel.adId = adUnitId
        bannerViewModel.adProvider = adProvider
        bannerViewModel.platformType = platformType
        banner = BannerFactory.createBanner(bannerViewModel)
        // Clearing children first keeps a single banner view after a rebuild triggered by
        // reattaching.
        removeAllViews()
        addView(banner?.bannerView())
        banner?.loadAd()
        initListener()
    }

    private fun initListener(){
        bannerAdListener = object : BannerAdListener {
            override fun onAdClosed() {
                Log.d(TAG, "onAdClosed")
            }

            override fun onAdFailed(errorCode: Int) {
                // A failure is logged only when a provider is known; with a null provider nothing
                // is logged.
                bannerViewModel.adProvider?.let {
                    Log.e(TAG, "onAdFailed ${AdsKitUtil.getError(it,errorCode)}")
                }
            }

            override fun onAdOpened() {
                Log.d(TAG, "onAdOpened")
            }

            override fun onAdLoaded() {
                Log.d(TAG, "onAdLoaded")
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
        }
        banner?.setAdListener(bannerAdListener)
    }

    /**
     * The banner is destroyed when the view leaves its window and built anew if it comes back.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The constructor already built a banner, so the first attach does nothing; only an attach
        // following a detach, which nulled banner, rebuilds it.
        if (banner == null) initAd()
    }

    override fun onDetachedFromWindow() {
        banner?.destroy()
        // Nulling the field is what signals onAttachedToWindow to rebuild.
        banner = null
        super.onDetachedFromWindow()
    }
}
