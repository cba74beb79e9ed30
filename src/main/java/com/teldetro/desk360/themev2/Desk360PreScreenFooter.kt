/*
 * Styles a TextView as the pre-screen bottom note: color and font size come from general_settings,
 * while text and visibility come from create_pre_screen of Desk360Constants.currentType. Each of
 * the three constructors repeats the same steps.
 */
package com.teldetro.desk360.themev2

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.TextView

import com.teldetro.desk360.helper.Desk360Constants

class Desk360PreScreenFooter : TextView {

    constructor(context: Context) : super(context) {
        setTextColor(Color.parseColor(Desk360Constants.currentType?.data?.general_settings?.bottom_note_color))
        // TextView reads this as scaled pixels; !! throws if currentType, general_settings or the
        // size is null.
        textSize = Desk360Constants.currentType?.data?.general_settings?.bottom_note_font_size!!.toFloat()
        text = Desk360Constants.currentType?.data?.create_pre_screen?.bottom_note_text
        // A null hidden flag throws here instead of falling back to a default; a true flag sets
        // INVISIBLE, which, unlike GONE, keeps the note's layout space.
        if (!Desk360Constants.currentType?.data?.create_pre_screen?.bottom_note_is_hidden!!) {
            visibility = VISIBLE
        }else{
            visibility = INVISIBLE
        }
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        // This runs after super has applied the XML attributes, so the theme color and size
        // replace any set in the layout.
        setTextColor(Color.parseColor(Desk360Constants.currentType?.data?.general_settings?.bottom_note_color))
        textSize = Desk360Constants.currentType?.data?.general_settings?.bottom_note_font_size!!.toFloat()
        text = Desk360Constants.currentType?.data?.create_pre_screen?.bottom_note_text
        if (!Desk360Constants.currentType?.data?.create_pre_screen?.bottom_note_is_hidden!!) {
            visibility = VISIBLE
        }else{
            visibility = INVISIBLE
        }
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        setTextColor(Color.parseColor(Desk360Constants.currentType?.data?.general_settings?.bottom_note_color))
        textSize = Desk360Constants.currentType?.data?.general_settings?.bottom_note_font_size!!.toFloat()
        text = Desk360Constants.currentType?.data?.create_pre_screen?.bottom_note_text
        if (!Desk360Constants.currentType?.data?.create_pre_screen?.bottom_note_is_hidden!!) {
            visibility = VISIBLE
        }else{
            visibility = INVISIBLE
        }
    }

}
