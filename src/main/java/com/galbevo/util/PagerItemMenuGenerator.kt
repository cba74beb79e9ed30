/*
 * Builds the five intro pager pages in order, each with two drawables, a label looked up in the
 * cache by key, and a page type. Each call returns a new list.
 */
package com.galbevo.util

import com.galbevo.R
import com.galbevo.model.GalbevoPagerItem
import com.teldetro.ares.helper.CacheManager

object PagerItemMenuGenerator {
    fun getIntroItems(cacheManager: CacheManager): List<GalbevoPagerItem> {
        val list = mutableListOf<GalbevoPagerItem>()
        list.add(GalbevoPagerItem(R.drawable.intro2a, R.drawable.intro2b, cacheManager.getStaticKey("INTRO_1_LABEL"), GalbevoPagerItemType.INTERACTIVE_IMAGE))
        list.add(GalbevoPagerItem(R.drawable.intro5a, R.drawable.intro5b, cacheManager.getStaticKey("INTRO_2_LABEL"), GalbevoPagerItemType.INTERACTIVE_IMAGE))
        list.add(GalbevoPagerItem(R.drawable.intro4a, R.drawable.intro4b, cacheManager.getStaticKey("INTRO_3_LABEL"), GalbevoPagerItemType.INTERACTIVE_IMAGE))
        // A plain image page uses the same drawable in both slots.
        list.add(GalbevoPagerItem(R.drawable.intro3b, R.drawable.intro3b, cacheManager.getStaticKey("INTRO_4_LABEL"), GalbevoPagerItemType.IMAGE))
        // The video page has no drawables, so both are null.
        list.add(GalbevoPagerItem(null, null, cacheManager.getStaticKey("INTRO_5_LABEL"), GalbevoPagerItemType.VIDEO))
        return list
    }

}
