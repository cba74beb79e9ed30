/*
 * Builds a photo filter holding one tone curve that remaps brightness on the combined RGB channel
 * through three knots, the middle one chosen by the caller.
 */
package com.galbevo.util

import com.zomato.photofilters.geometry.Point
import com.zomato.photofilters.imageprocessors.Filter
import com.zomato.photofilters.imageprocessors.subfilters.ToneCurveSubFilter

object FilterManager {

    fun createMyFilter(firstPointXPos: Float, firstPointYPos: Float): Filter {
        // The curve runs from black at (0,0) to (255,244), so full input white comes out at 244.
        val rgbKnots: Array<Point> = arrayOf(
                Point(0f, 0f),
                Point(firstPointXPos, firstPointYPos),
                Point(255f, 244f))

        val filter = Filter()
        // Only the combined curve gets knots; the three channel-specific arguments are null.
        filter.addSubFilter(ToneCurveSubFilter(rgbKnots, null, null, null))
        return filter
    }
}
