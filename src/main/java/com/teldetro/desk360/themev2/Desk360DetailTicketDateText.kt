/*
 * Colors a ticket-detail date label with chat_receiver_date_color, the counterpart of the sender
 * color used by Desk360DetailTicketDateIncoming; only the color is set here.
 */
package com.teldetro.desk360.themev2

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.TextView

import com.teldetro.desk360.helper.Desk360Constants

class Desk360DetailTicketDateText : TextView {
    constructor(context: Context) : super(context) {
        setTextColor(Color.parseColor(Desk360Constants.currentType?.data?.ticket_detail_screen?.chat_receiver_date_color))
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        // Inflation from XML calls this constructor, so the theme must be loaded before the layout
        // holding the label is inflated.
        setTextColor(Color.parseColor(Desk360Constants.currentType?.data?.ticket_detail_screen?.chat_receiver_date_color))
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        setTextColor(Color.parseColor(Desk360Constants.currentType?.data?.ticket_detail_screen?.chat_receiver_date_color))
    }
}
