/*
 * Styles a ticket-subject TextView from the loaded theme: every constructor reads the subject
 * color and font size from Desk360Constants.currentType once, so the theme must be set before
 * inflation, and later theme changes leave existing views unchanged.
 */
package com.teldetro.desk360.themev2

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.TextView

import com.teldetro.desk360.helper.Desk360Constants

/**
 * Desk360TicketListItemTitle: Ticket list item title view widget
 *
 */
class Desk360TicketListItemTitle : TextView {
    constructor(context: Context) : super(context) {
        // Accepts strings such as "#RRGGBB"; an unparseable value throws IllegalArgumentException.
        setTextColor(Color.parseColor(Desk360Constants.currentType?.data?.ticket_list_screen?.ticket_subject_color))
        // The value is in scaled pixels, so 14 yields 14sp; a null anywhere in the chain makes !!
        // throw NullPointerException.
        textSize = Desk360Constants.currentType?.data?.ticket_list_screen?.ticket_subject_font_size!!.toFloat()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        setTextColor(Color.parseColor(Desk360Constants.currentType?.data?.ticket_list_screen?.ticket_subject_color))
        textSize = Desk360Constants.currentType?.data?.ticket_list_screen?.ticket_subject_font_size!!.toFloat()
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        setTextColor(Color.parseColor(Desk360Constants.currentType?.data?.ticket_list_screen?.ticket_subject_color))
        textSize = Desk360Constants.currentType?.data?.ticket_list_screen?.ticket_subject_font_size!!.toFloat()
    }
}
