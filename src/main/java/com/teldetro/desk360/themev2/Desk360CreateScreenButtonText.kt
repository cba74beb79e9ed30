/*
 * Styles the create-screen button label from the theme's create_screen section, setting text
 * color, size and text in each constructor. The label text comes from
 * Desk360CustomStyle.setButtonText, which receives the configured text and its length.
 */
package com.teldetro.desk360.themev2

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.TextView

import com.teldetro.desk360.helper.Desk360Constants
import com.teldetro.desk360.helper.Desk360CustomStyle

class Desk360CreateScreenButtonText : TextView {

    constructor(context: Context) : super(context) {
        // The font size and button text must be present, because the !! operators throw
        // NullPointerException when either is null. parseColor also throws on an invalid color
        // string.
        setTextColor(Color.parseColor(Desk360Constants.currentType?.data?.create_screen?.button_text_color))
        // The one-argument setTextSize treats the value as sp, so it scales with the user's
        // font-size setting.
        setTextSize(Desk360Constants.currentType?.data?.create_screen?.button_text_font_size!!.toFloat())
        text = Desk360CustomStyle.setButtonText(Desk360Constants.currentType?.data?.create_screen?.button_text!!.length, Desk360Constants.currentType?.data?.create_screen?.button_text)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        // Same steps for inflation from XML, with the same preconditions.
        setTextColor(Color.parseColor(Desk360Constants.currentType?.data?.create_screen?.button_text_color))
        setTextSize(Desk360Constants.currentType?.data?.create_screen?.button_text_font_size!!.toFloat())
        text = Desk360CustomStyle.setButtonText(Desk360Constants.currentType?.data?.create_screen?.button_text!!.length, Desk360Constants.currentType?.data?.create_screen?.button_text)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        setTextColor(Color.parseColor(Desk360Constants.currentType?.data?.create_screen?.button_text_color))
        setTextSize(Desk360Constants.currentType?.data?.create_screen?.button_text_font_size!!.toFloat())
        text = Desk360CustomStyle.setButtonText(Desk360Constants.currentType?.data?.create_screen?.button_text!!.length, Desk360Constants.currentType?.data?.create_screen?.button_text)
    }
}
