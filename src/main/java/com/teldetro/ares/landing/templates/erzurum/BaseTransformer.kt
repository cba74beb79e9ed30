package com.teldetro.ares.landing.templates.erzurum

import android.view.View
import androidx.viewpager.widget.ViewPager

/**
 * A page transformer that hands each page and its offset from the centre (0 is the current page,
 * -1 and 1 its neighbours) to [onTransform]. Unless [isPagingEnabled], pages are held in place
 * instead of sliding.
 */
abstract class BaseTransformer : ViewPager.PageTransformer {

    protected abstract fun onTransform(view: View, position: Float)

    protected open fun isPagingEnabled(): Boolean = false

    override fun transformPage(page: View, position: Float) {
        page.translationX = if (isPagingEnabled()) 0f else -page.width * position
        onTransform(page, position)
    }
}
