/*
 * Gives a LinearLayout a bordered background built from the ticket detail screen's write-message
 * colors in the loaded theme. Each instance owns one GradientDrawable, and every constructor sets
 * its fill color, stroke and corner radius before installing it as the view background.
 */
package com.teldetro.desk360.themev2

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.widget.LinearLayout

import com.teldetro.desk360.helper.Desk360Constants

/**
 * Desk360TicketListMessageLayout: Ticket list item message view widget
 *
 */
class Desk360TicketListMessageLayout : LinearLayout {
    /**
     * Initialized before any secondary constructor body runs, so it is ready when the bodies
     * configure it; since it belongs to this instance, changing it affects only this view.
     */
    private val gradientDrawable = GradientDrawable()

    constructor(context: Context) : super(context) {
        gradientDrawable.setColor(Color.parseColor(Desk360Constants.currentType?.data?.ticket_detail_screen?.write_message_background_color))
        // Stroke width 2 and the radius below are raw pixels, not dp, so the border looks thinner
        // on denser screens.
        gradientDrawable.setStroke(2, Color.parseColor(Desk360Constants.currentType?.data?.ticket_detail_screen?.write_message_border_color))
        gradientDrawable.cornerRadius = 1f
        background = gradientDrawable
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        gradientDrawable.setColor(Color.parseColor(Desk360Constants.currentType?.data?.ticket_detail_screen?.write_message_background_color))
        gradientDrawable.setStroke(2, Color.parseColor(Desk360Constants.currentType?.data?.ticket_detail_screen?.write_message_border_color))
        gradientDrawable.cornerRadius = 1f
        background = gradientDrawable
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        gradientDrawable.setColor(Color.parseColor(Desk360Constants.currentType?.data?.ticket_detail_screen?.write_message_background_color))
        gradientDrawable.setStroke(2, Color.parseColor(Desk360Constants.currentType?.data?.ticket_detail_screen?.write_message_border_color))
        gradientDrawable.cornerRadius = 1f
        background = gradientDrawable
    }
}
