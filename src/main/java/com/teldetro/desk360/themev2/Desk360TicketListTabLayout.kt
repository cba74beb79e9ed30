/*
 * Themes a Material TabLayout from two sources in the loaded theme: the general settings supply
 * the bar background, and the ticket list screen supplies the selected-tab indicator color. Each
 * constructor applies both once, so theme changes made after construction are not picked up.
 */
package com.teldetro.desk360.themev2

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet

import com.google.android.material.tabs.TabLayout
import com.teldetro.desk360.helper.Desk360Constants

/**
 * Desk360TicketListTabLayout: Ticket list tab view widget
 *
 */
class Desk360TicketListTabLayout : TabLayout {
    constructor(context: Context) : super(context) {
        setBackgroundColor(Color.parseColor(Desk360Constants.currentType?.data?.general_settings?.main_background_color))
        // Only the underline under the selected tab is tinted here; tab text colors are left as
        // they are.
        setSelectedTabIndicatorColor(Color.parseColor(Desk360Constants.currentType?.data?.ticket_list_screen?.tab_active_border_color))
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        setBackgroundColor(Color.parseColor(Desk360Constants.currentType?.data?.general_settings?.main_background_color))
        setSelectedTabIndicatorColor(Color.parseColor(Desk360Constants.currentType?.data?.ticket_list_screen?.tab_active_border_color))
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        setBackgroundColor(Color.parseColor(Desk360Constants.currentType?.data?.general_settings?.main_background_color))
        setSelectedTabIndicatorColor(Color.parseColor(Desk360Constants.currentType?.data?.ticket_list_screen?.tab_active_border_color))
    }
}
