/*
 * Applies the theme's ticket date color and font size to a TextView. The three constructors cover
 * creation from code, XML inflation, and inflation with a default style attribute, and all of them
 * read Desk360Constants.currentType at construction time only.
 */
package com.teldetro.desk360.themev2

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.TextView

import com.teldetro.desk360.helper.Desk360Constants

/**
 * Desk360TicketListItemsDate: Ticket list item date view widget
 *
 */
class Desk360TicketListItemsDate : TextView {
    constructor(context: Context) : super(context) {
        // A theme color of "#80FFFFFF" parses to half-transparent white, since the leading byte is
        // alpha.
        setTextColor(Color.parseColor(Desk360Constants.currentType?.data?.ticket_list_screen?.ticket_date_color))
        // Throws NullPointerException through !! when the theme or its date font size is missing.
        textSize = Desk360Constants.currentType?.data?.ticket_list_screen?.ticket_date_font_size!!.toFloat()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        setTextColor(Color.parseColor(Desk360Constants.currentType?.data?.ticket_list_screen?.ticket_date_color))
        textSize = Desk360Constants.currentType?.data?.ticket_list_screen?.ticket_date_font_size!!.toFloat()
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        setTextColor(Color.parseColor(Desk360Constants.currentType?.data?.ticket_list_screen?.ticket_date_color))
        textSize = Desk360Constants.currentType?.data?.ticket_list_screen?.ticket_date_font_size!!.toFloat()
    }
}
