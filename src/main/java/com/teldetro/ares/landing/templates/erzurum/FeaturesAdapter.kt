/*
 * Feeds a ViewPager one image page per feature, with the features repeated three times in the same
 * list. Each page is inflated from item_cyclic at half of calculatedHeight and filled by Glide
 * with the feature's image. The inflated view itself is the page key, which isViewFromObject
 * checks by equality.
 */
package com.teldetro.ares.landing.templates.erzurum

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import com.bumptech.glide.Glide
import com.teldetro.ares.landing.FeatureItem
import com.teldetro.ares.landing.R

class FeaturesAdapter(
        val context: Context,
        val features: MutableList<FeatureItem>,
        val calculatedHeight: Int
) : PagerAdapter() {

    /**
     * Taken before init triples the list, so it holds the true feature count. With 4 features,
     * getCount returns 12 and position 9 shows feature 1. The list passed in grows as well.
     */
    val originalCount = features.size

    init {
        val tempFeatures = features.toMutableList()
        features.addAll(tempFeatures)
        features.addAll(tempFeatures)
    }

    override fun getItemPosition(`object`: Any): Int {
        return originalCount%super.getItemPosition(`object`)
    }

    override fun instantiateItem(container: ViewGroup, position: Int): View {
        // Maps the position back into the original range. With no features getCount is 0, so this
        // is never reached with originalCount 0.
        val itemPosition = position % originalCount
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.item_cyclic, container, false)
        val params = view.layoutParams
        params.height = (calculatedHeight * 0.5f).toInt()
        view.layoutParams = params
        Glide.with(context)
                .load(features[itemPosition].img_url)
                .into(view.findViewById<ImageView>(R.id.iv_image))
        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as? View)
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view == `object`
    }

    override fun getCount(): Int {
        return features.size
    }

}
