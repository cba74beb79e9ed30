/*
 * Styles the empty-list button label from the loaded theme at construction time: its color comes
 * from the ticket list screen settings, and its size and text come from the first_screen settings.
 * All three constructors run identical code, and each requires the font size and button text to be
 * present, throwing NullPointerException otherwise.
 */
package com.teldetro.desk360.themev2

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.TextView

import com.teldetro.desk360.helper.Desk360Constants
import com.teldetro.desk360.helper.Desk360CustomStyle

class Desk360TicketListEmptyButtonText : TextView {

    constructor(context: Context) : super(context) {
        // The color comes from ticket_list_screen, unlike the size and text, which come from
        // first_screen.
        setTextColor(Color.parseColor(Desk360Constants.currentType?.data?.ticket_list_screen?.ticket_list_empty_text_color))
        // The single-argument setTextSize reads the value as sp. A missing theme, screen or size
        // throws NullPointerException instead of using a default.
        setTextSize(Desk360Constants.currentType?.data?.first_screen?.button_text_font_size?.toFloat() ?: throw NullPointerException())
        // The text's length is evaluated first and throws when the text is null, so setButtonText
        // is reached only after a non-null button text has been found.
        text = Desk360CustomStyle.setButtonText(Desk360Constants.currentType?.data?.first_screen?.button_text?.length ?: throw NullPointerException(), Desk360Constants.currentType?.data?.first_screen?.button_text)
    }

    /**
     * Runs the same styling as the single-argument constructor, for the XML inflation path.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        setTextColor(Color.parseColor(Desk360Constants.currentType?.data?.ticket_list_screen?.ticket_list_empty_text_color))
        setTextSize(Desk360Constants.currentType?.data?.first_screen?.button_text_font_size?.toFloat() ?: throw NullPointerException())
        text = Desk360CustomStyle.setButtonText(Desk360Constants.currentType?.data?.first_screen?.button_text?.length ?: throw NullPointerException(), Desk360Constants.currentType?.data?.first_screen?.button_text)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        setTextColor(Color.parseColor(Desk360Constants.currentType?.data?.ticket_list_screen?.ticket_list_empty_text_color))
        setTextSize(Desk360Constants.currentType?.data?.first_screen?.button_text_font_size?.toFloat() ?: throw NullPointerException())
        text = Desk360CustomStyle.setButtonText(Desk360Constants.currentType?.data?.first_screen?.button_text?.length ?: throw NullPointerException(), Desk360Constants.currentType?.data?.first_screen?.button_text)
    }
}
