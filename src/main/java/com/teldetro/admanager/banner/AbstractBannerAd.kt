/*
 * Base for banner ads: fixes the type to BANNER_AD and requires each subclass to map a Size code
 * to its provider's size object and expose the view to show.
 */
package com.teldetro.admanager.banner

import android.content.Context
import android.view.ViewGroup

import com.teldetro.admanager.AbstractAd
import com.teldetro.admanager.AdEventListener
import com.teldetro.admanager.AdType

abstract class AbstractBannerAd<S>(unitId: String, val context: Context) : AbstractAd<AdEventListener>(unitId){

    abstract fun getAdSize(adSize: Int): S

    override fun getAresAdType(): AdType {
        return AdType.BANNER_AD
    }

    class Size{
        val BANNER = 0
        val MEDIUM_RECTANGLE = 2
        val LARGE_BANNER = 1
    }

    abstract fun getViewGroup() : ViewGroup
}
