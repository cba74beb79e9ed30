/*
 * Moves a ViewPager one page forward per call, and once no page is left among the cached intro
 * items, posts true to isFinished.
 */
package com.galbevo.ui.intro

import androidx.lifecycle.MutableLiveData
import androidx.viewpager.widget.ViewPager
import com.galbevo.util.PagerItemMenuGenerator
import com.teldetro.ares.base.AresViewModel
import com.teldetro.ares.base.BaseNavigator

class IntroViewModel : AresViewModel<BaseNavigator>() {

    var isFinished: MutableLiveData<Boolean> = MutableLiveData(false)

    fun viewPagerControl(viewPager: ViewPager) {
        val nextPagePosition: Int = viewPager.currentItem + 1
        // With three items, a call on page 2 gives 3, which is not below 3, so it finishes.
        if (nextPagePosition < PagerItemMenuGenerator.getIntroItems(cacheManager).size) {
            viewPager.setCurrentItem(nextPagePosition, true)
        } else {
            isFinished.postValue(true)
        }
    }
}
