/*
 * Provides a TextView styled from the first_screen settings in Desk360Constants.currentType. Each
 * constructor runs the same three steps after its superclass constructor, so currentType must be
 * loaded before the view is created or inflated.
 */
package com.teldetro.desk360.themev2

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.TextView

import com.teldetro.desk360.helper.Desk360Constants
import com.teldetro.desk360.helper.Desk360CustomStyle

class Desk360CommonButtonText : TextView {
    constructor(context: Context) : super(context) {
        // This runs after super has read the XML attributes, so it replaces any XML text color; a
        // color string that Color.parseColor cannot parse makes it throw IllegalArgumentException.
        setTextColor(Color.parseColor(Desk360Constants.currentType?.data?.first_screen?.button_text_color))
        // The value is read as scaled pixels, so 16 becomes 16sp; a missing size throws
        // NullPointerException.
        setTextSize(
            Desk360Constants.currentType?.data?.first_screen?.button_text_font_size?.toFloat()
                ?: throw NullPointerException()
        )
        // A null button_text throws NullPointerException before setButtonText receives its length
        // and the text.
        text = Desk360CustomStyle.setButtonText(
            Desk360Constants.currentType?.data?.first_screen?.button_text?.length
                ?: throw NullPointerException(), Desk360Constants.currentType?.data?.first_screen?.button_text
        )
    }

    /**
     * Layout inflation uses this constructor; its styling matches the one above.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        setTextColor(Color.parseColor(Desk360Constants.currentType?.data?.first_screen?.button_text_color))
        setTextSize(
            Desk360Constants.currentType?.data?.first_screen?.button_text_font_size?.toFloat()
                ?: throw NullPointerException()
        )
        text = Desk360CustomStyle.setButtonText(
            Desk360Constants.currentType?.data?.first_screen?.button_text?.length
                ?: throw NullPointerException(), Desk360Constants.currentType?.data?.first_screen?.button_text
        )
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        setTextColor(Color.parseColor(Desk360Constants.currentType?.data?.first_screen?.button_text_color))
        setTextSize(
            Desk360Constants.currentType?.data?.first_screen?.button_text_font_size?.toFloat()
                ?: throw NullPointerException()
        )
        text = Desk360CustomStyle.setButtonText(
            Desk360Constants.currentType?.data?.first_screen?.button_text?.length
                ?: throw NullPointerException(), Desk360Constants.currentType?.data?.first_screen?.button_text
        )
    }

}
