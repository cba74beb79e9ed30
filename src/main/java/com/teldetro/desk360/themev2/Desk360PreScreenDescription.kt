/*
 * Styles a TextView as the pre-screen description, taking its color, text and font size from the
 * create_pre_screen section of Desk360Constants.currentType. All three constructors run the same
 * steps, so a view built in code and one inflated from XML look alike.
 */
package com.teldetro.desk360.themev2

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.TextView

import com.teldetro.desk360.helper.Desk360Constants

class Desk360PreScreenDescription : TextView {

    constructor(context: Context) : super(context) {
        // These run after super has applied any XML attributes, so they replace any color, text or
        // size set in the layout; a malformed color string makes Color.parseColor throw
        // IllegalArgumentException.
        setTextColor(Color.parseColor(Desk360Constants.currentType?.data?.create_pre_screen?.description_color))
        text = Desk360Constants.currentType?.data?.create_pre_screen?.description
        // The !! throws if currentType, a section or the size is null; TextView reads the float as
        // scaled pixels.
        textSize = Desk360Constants.currentType?.data?.create_pre_screen?.description_font_size!!.toFloat()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        setTextColor(Color.parseColor(Desk360Constants.currentType?.data?.create_pre_screen?.description_color))
        text = Desk360Constants.currentType?.data?.create_pre_screen?.description
        textSize = Desk360Constants.currentType?.data?.create_pre_screen?.description_font_size!!.toFloat()
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        setTextColor(Color.parseColor(Desk360Constants.currentType?.data?.create_pre_screen?.description_color))
        text = Desk360Constants.currentType?.data?.create_pre_screen?.description
        textSize = Desk360Constants.currentType?.data?.create_pre_screen?.description_font_size!!.toFloat()
    }

}
