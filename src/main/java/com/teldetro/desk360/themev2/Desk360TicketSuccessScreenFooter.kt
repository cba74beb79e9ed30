/*
 * Shows the ticket success screen's footer note as a TextView styled from the theme in
 * Desk360Constants.currentType. Every constructor applies the same color, size, text and
 * visibility once, so the theme must be loaded before the view is created or inflated.
 */
package com.teldetro.desk360.themev2

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.TextView

import com.teldetro.desk360.helper.Desk360Constants

class Desk360TicketSuccessScreenFooter : TextView {
    constructor(context: Context) : super(context) {
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, such as a
        // hex value without the leading #.
        setTextColor(
            Color.parseColor(
                Desk360Constants.currentType?.data?.general_settings?.bottom_note_color
            )
        )
        // The !! throws NullPointerException if any link in the chain is null, and the setter
        // reads the value as sp, so 14 becomes 14sp.
        textSize =
            Desk360Constants.currentType?.data?.general_settings?.bottom_note_font_size!!.toFloat()
        text = Desk360Constants.currentType?.data?.ticket_success_screen?.bottom_note_text
        // INVISIBLE, not GONE, so a hidden note still keeps its space in the layout.
        visibility = if (Desk360Constants.currentType?.data?.ticket_success_screen?.bottom_note_is_hidden!!) View.INVISIBLE else View.VISIBLE
    }

    /**
     * Values from the XML attrs are applied by super first and then overwritten by the theme
     * values below.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        setTextColor(
            Color.parseColor(
                Desk360Constants.currentType?.data?.general_settings?.bottom_note_color
            )
        )
        textSize =
            Desk360Constants.currentType?.data?.general_settings?.bottom_note_font_size!!.toFloat()
        text = Desk360Constants.currentType?.data?.ticket_success_screen?.bottom_note_text
        visibility = if (Desk360Constants.currentType?.data?.ticket_success_screen?.bottom_note_is_hidden!!) View.INVISIBLE else View.VISIBLE
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        setTextColor(
            Color.parseColor(
                Desk360Constants.currentType?.data?.general_settings?.bottom_note_color
            )
        )
        textSize =
            Desk360Constants.currentType?.data?.general_settings?.bottom_note_font_size!!.toFloat()
        text = Desk360Constants.currentType?.data?.ticket_success_screen?.bottom_note_text
        visibility = if (Desk360Constants.currentType?.data?.ticket_success_screen?.bottom_note_is_hidden!!) View.INVISIBLE else View.VISIBLE
    }
}
