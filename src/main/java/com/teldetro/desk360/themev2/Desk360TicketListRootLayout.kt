/*
 * Paints a ConstraintLayout with the ticket list background color from
 * Desk360Constants.currentType, read once in whichever constructor runs, so code-created and
 * XML-inflated instances match and the theme must be loaded first.
 */
package com.teldetro.desk360.themev2

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet

import androidx.constraintlayout.widget.ConstraintLayout

import com.teldetro.desk360.helper.Desk360Constants

/**
 * Desk360TicketListRootLayout: Ticket list view widget
 *
 */
class Desk360TicketListRootLayout : ConstraintLayout {
    constructor(context: Context) : super(context) {
        // A color string parseColor cannot read, such as "blue-ish", throws
        // IllegalArgumentException and aborts construction.
        setBackgroundColor(Color.parseColor(Desk360Constants.currentType?.data?.ticket_list_screen?.ticket_list_backgroud_color))
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        setBackgroundColor(Color.parseColor(Desk360Constants.currentType?.data?.ticket_list_screen?.ticket_list_backgroud_color))
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        setBackgroundColor(Color.parseColor(Desk360Constants.currentType?.data?.ticket_list_screen?.ticket_list_backgroud_color))
    }
}
