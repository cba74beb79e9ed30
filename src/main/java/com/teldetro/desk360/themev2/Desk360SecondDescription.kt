/*
 * Themes a TextView from the first-screen description settings in Desk360Constants.currentType,
 * setting color, text and size once at construction. All three constructors repeat these steps, so
 * currentType must be loaded before the view is built or inflated.
 */
package com.teldetro.desk360.themev2

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.TextView

import com.teldetro.desk360.helper.Desk360Constants

class Desk360SecondDescription : TextView {

    constructor(context: Context) : super(context) {
        // Color.parseColor throws IllegalArgumentException if the color string cannot be parsed.
        setTextColor(Color.parseColor(Desk360Constants.currentType?.data?.first_screen?.description_color))
        text = Desk360Constants.currentType?.data?.first_screen?.description
        // The !! throws if any link up to description_font_size is null; setTextSize reads the
        // value as sp, so 14 gives 14sp.
        setTextSize(Desk360Constants.currentType?.data?.first_screen?.description_font_size!!.toFloat())
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        setTextColor(Color.parseColor(Desk360Constants.currentType?.data?.first_screen?.description_color))
        text = Desk360Constants.currentType?.data?.first_screen?.description
        setTextSize(Desk360Constants.currentType?.data?.first_screen?.description_font_size!!.toFloat())
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        setTextColor(Color.parseColor(Desk360Constants.currentType?.data?.first_screen?.description_color))
        text = Desk360Constants.currentType?.data?.first_screen?.description
        setTextSize(Desk360Constants.currentType?.data?.first_screen?.description_font_size!!.toFloat())
    }

}
