/*
 * Pager transformer that shrinks each page around its centre by a quarter of its offset, so a page
 * one position away is drawn at 0.75 scale.
 */
package com.teldetro.ares.landing.templates.erzurum

import android.view.View

class DepthPageTransformer : BaseTransformer() {

    override fun onTransform(view: View, position: Float) {
        view.pivotY = view.height * 0.5f
        view.pivotX = view.width * 0.5f
        view.scaleX = 1 - Math.abs(position / 4)
        view.scaleY = 1 - Math.abs(position / 4)
    }

    override fun isPagingEnabled(): Boolean {
        return true
    }

    companion object {
        private const val MIN_SCALE = 0.75f
    }
}
