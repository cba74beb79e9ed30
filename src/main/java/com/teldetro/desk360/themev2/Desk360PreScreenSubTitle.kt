/*
 * Styles a TextView as the pre-screen subtitle, using the sub_title color, text and font size from
 * the create_pre_screen section of Desk360Constants.currentType. The three constructors repeat the
 * same steps.
 */
package com.teldetro.desk360.themev2

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.TextView

import com.teldetro.desk360.helper.Desk360Constants

class Desk360PreScreenSubTitle : TextView {

    constructor(context: Context) : super(context) {
        setTextColor(Color.parseColor(Desk360Constants.currentType?.data?.create_pre_screen?.sub_title_color))
        text = Desk360Constants.currentType?.data?.create_pre_screen?.sub_title
        textSize = Desk360Constants.currentType?.data?.create_pre_screen?.sub_title_font_size!!.toFloat()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        // These run after super reads the XML attributes, so the theme values override any in the
        // layout; an unparseable color makes Color.parseColor throw IllegalArgumentException.
        setTextColor(Color.parseColor(Desk360Constants.currentType?.data?.create_pre_screen?.sub_title_color))
        text = Desk360Constants.currentType?.data?.create_pre_screen?.sub_title
        // The !! throws if any link of the chain is null; the value is taken as scaled pixels.
        textSize = Desk360Constants.currentType?.data?.create_pre_screen?.sub_title_font_size!!.toFloat()
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        setTextColor(Color.parseColor(Desk360Constants.currentType?.data?.create_pre_screen?.sub_title_color))
        text = Desk360Constants.currentType?.data?.create_pre_screen?.sub_title
        textSize = Desk360Constants.currentType?.data?.create_pre_screen?.sub_title_font_size!!.toFloat()
    }

}
