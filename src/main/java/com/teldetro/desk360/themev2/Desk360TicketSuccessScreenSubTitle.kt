/*
 * Shows the ticket success screen's subtitle as a TextView whose color, text and size all come
 * from the ticket_success_screen block of Desk360Constants.currentType, read once in each
 * constructor.
 */
package com.teldetro.desk360.themev2

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.TextView

import com.teldetro.desk360.helper.Desk360Constants

class Desk360TicketSuccessScreenSubTitle : TextView {
    constructor(context: Context) : super(context) {
        // Unlike the footer, the color comes from the success-screen block rather than
        // general_settings, and an unparseable string makes Color.parseColor throw.
        setTextColor(
            Color.parseColor(
                Desk360Constants.currentType?.data?.ticket_success_screen?.sub_title_color
            )
        )
        text = Desk360Constants.currentType?.data?.ticket_success_screen?.sub_title
        // The size is read as sp, so 18 gives 18sp, and a null anywhere in the chain throws at the
        // !!.
        textSize =
            Desk360Constants.currentType?.data?.ticket_success_screen?.sub_title_font_size!!.toFloat()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        setTextColor(
            Color.parseColor(
                Desk360Constants.currentType?.data?.ticket_success_screen?.sub_title_color
            )
        )
        text = Desk360Constants.currentType?.data?.ticket_success_screen?.sub_title
        textSize =
            Desk360Constants.currentType?.data?.ticket_success_screen?.sub_title_font_size!!.toFloat()
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        setTextColor(
            Color.parseColor(
                Desk360Constants.currentType?.data?.ticket_success_screen?.sub_title_color
            )
        )
        text = Desk360Constants.currentType?.data?.ticket_success_screen?.sub_title
        textSize =
            Desk360Constants.currentType?.data?.ticket_success_screen?.sub_title_font_size!!.toFloat()
    }
}
