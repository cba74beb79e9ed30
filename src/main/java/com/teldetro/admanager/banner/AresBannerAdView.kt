/*
 * A vertical layout that shows banner ads from several providers in turn. setAdList builds one ad
 * per model through BannerAdBuilder with the size read from XML and attaches one shared listener;
 * selectCurrentAdProvider then puts the next ad's view in the layout and loads it. A load failure
 * moves on to the next ad, wrapping to the first, while a close reloads the current one.
 */
package com.teldetro.admanager.banner

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.widget.LinearLayout

import com.teldetro.admanager.AdEventListener
import com.teldetro.admanager.AresAdModel
import com.teldetro.admanager.R

class AresBannerAdView(context: Context, val attributes: AttributeSet): LinearLayout(context, attributes) {

    val bannerAds : MutableList<AbstractBannerAd<Any>> = mutableListOf()
    private lateinit var currentAd: AbstractBannerAd<Any>
    private val FIRST_INDEX = 0
    private val UNSELECTED_INDEX = -1
    private var currentIndex = UNSELECTED_INDEX
    private var bannerSize = AbstractBannerAd.Size().BANNER
    private lateinit var bannerAdFactory: BannerAdBuilder<Any>
    private lateinit var adEventListener: AdEventListener


    init {
        initView(attributes)
    }

    private fun initView(attributeSet: AttributeSet?) {
        orientation = VERTICAL
        attributeSet?.let {
            val typedArray = context.obtainStyledAttributes(
                it,
                R.styleable.BannerAdView
            )

            val sizeCodes = AbstractBannerAd.Size()
            // Falls back to BANNER when the XML sets no banner_size.
            bannerSize = typedArray.getInteger(R.styleable.BannerAdView_banner_size, sizeCodes.BANNER)
            typedArray.recycle()
        }

        bannerAdFactory = BannerAdBuilder(bannerSize)

        adEventListener = object : AdEventListener {

            override fun onAdClosed() {
                // A close reloads the ad already shown rather than rotating providers.
                if (currentAd != null) {
                    currentAd.loadAresAd()
                }
            }

            override fun onAdLoaded() {
                Log.e("XXXXX", "Banner ad loaded : ${currentAd.getAdProviderType().name}")

            }

            override fun onAdFailedToLoad(reason: String) {
                Log.e("XXXXX", "Banner ad failed to loaded : $reason")
                selectCurrentAdProvider()
            }
        }
    }

    fun setAdList(adlist: List<AresAdModel>){
        adlist.forEach {
            val ad = bannerAdFactory.buildAd(it, context)
            ad.aresAdListener = adEventListener
            bannerAds.add(ad)
        }
        // Calling setAdList again appends to the list and advances from the current index rather
        // than restarting at 0.
        selectCurrentAdProvider()
    }

    private fun selectCurrentAdProvider() {

        // An empty list leaves the layout untouched.
        if(bannerAds.isNullOrEmpty()){
            return
        }

        // Example with three ads: the first call picks 0, then failures give 1, 2, and wrap back
        // to 0.
        if (currentIndex == UNSELECTED_INDEX) {
            currentIndex = FIRST_INDEX
        }else{
            currentIndex += 1
        }

        if(currentIndex >= bannerAds.size){
            currentIndex = FIRST_INDEX
        }

        currentAd = bannerAds[currentIndex]

        removeAllViews()
        addView(currentAd.getViewGroup())
        currentAd.loadAresAd()
    }
}
