/*
 * Styles the bottom note of the ticket-creation screen using the theme in
 * Desk360Constants.currentType: color, size, text and visibility. All three constructors repeat
 * the same steps after the TextView super call, so an edit to one must be copied to the others.
 * currentType must be loaded first, because the size and hidden flag are unwrapped with !! and a
 * missing value throws NullPointerException while the view is built.
 */
package com.teldetro.desk360.themev2

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.TextView

import com.teldetro.desk360.helper.Desk360Constants

class Desk360CreateScreenFooter : TextView {
    constructor(context: Context) : super(context) {
        // Color.parseColor accepts strings such as #RRGGBB and throws IllegalArgumentException for
        // an unknown format.
        setTextColor(Color.parseColor(Desk360Constants.currentType?.data?.general_settings?.bottom_note_color))
        // setTextSize(Float) takes scaled pixels, so a configured 12 becomes 12sp and follows the
        // user's font scale.
        setTextSize(Desk360Constants.currentType?.data?.general_settings?.bottom_note_font_size!!.toFloat())
        setText(Desk360Constants.currentType?.data?.create_screen?.bottom_note_text)
        // The footer is shown when the config flag is false
        if (!Desk360Constants.currentType?.data?.create_screen?.bottom_note_is_hidden!!) {
            visibility = VISIBLE
        } else {
            // INVISIBLE keeps the footer's space in the layout, unlike GONE.
            visibility = INVISIBLE
        }
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        setTextColor(Color.parseColor(Desk360Constants.currentType?.data?.general_settings?.bottom_note_color))
        setTextSize(Desk360Constants.currentType?.data?.general_settings?.bottom_note_font_size!!.toFloat())
        setText(Desk360Constants.currentType?.data?.create_screen?.bottom_note_text)
        // The footer is shown when the config flag is false
        if (!Desk360Constants.currentType?.data?.create_screen?.bottom_note_is_hidden!!) {
            visibility = VISIBLE
        } else {
            visibility = INVISIBLE
        }
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        setTextColor(Color.parseColor(Desk360Constants.currentType?.data?.general_settings?.bottom_note_color))
        setTextSize(Desk360Constants.currentType?.data?.general_settings?.bottom_note_font_size!!.toFloat())
        setText(Desk360Constants.currentType?.data?.create_screen?.bottom_note_text)
        // The footer is shown when the config flag is false
        if (!Desk360Constants.currentType?.data?.create_screen?.bottom_note_is_hidden!!) {
            visibility = VISIBLE
        } else {
            visibility = INVISIBLE
        }
    }

}
