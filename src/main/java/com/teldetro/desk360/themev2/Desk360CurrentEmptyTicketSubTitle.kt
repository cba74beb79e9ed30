/*
 * Colors and fills the subtitle shown when the current-tickets list is empty, using tab_text_color
 * and ticket_list_empty_current_text from the ticket list settings in
 * Desk360Constants.currentType.
 */
package com.teldetro.desk360.themev2

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.TextView

import com.teldetro.desk360.helper.Desk360Constants

class Desk360CurrentEmptyTicketSubTitle : TextView {
    constructor(context: Context) : super(context) {
        setTextColor(Color.parseColor(Desk360Constants.currentType?.data?.ticket_list_screen?.tab_text_color))
        // The text comes straight from the theme with no default, so currentType must be loaded
        // before the view is created.
        setText(Desk360Constants.currentType?.data?.ticket_list_screen?.ticket_list_empty_current_text)
    }

    /**
     * Inflation from XML uses this constructor; it repeats the same two steps.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        setTextColor(Color.parseColor(Desk360Constants.currentType?.data?.ticket_list_screen?.tab_text_color))
        setText(Desk360Constants.currentType?.data?.ticket_list_screen?.ticket_list_empty_current_text)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        setTextColor(Color.parseColor(Desk360Constants.currentType?.data?.ticket_list_screen?.tab_text_color))
        setText(Desk360Constants.currentType?.data?.ticket_list_screen?.ticket_list_empty_current_text)
    }
}
