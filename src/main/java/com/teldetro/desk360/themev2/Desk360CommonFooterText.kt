/*
 * Provides a TextView for the bottom note, with color and size from general_settings and the text
 * and hidden flag from first_screen of Desk360Constants.currentType. Each constructor repeats the
 * same steps after its superclass constructor, so currentType must hold these values first, and
 * they override matching XML attributes.
 */
package com.teldetro.desk360.themev2

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.TextView

import com.teldetro.desk360.helper.Desk360Constants

class Desk360CommonFooterText : TextView {

    constructor(context: Context) : super(context) {
        // A color string that Color.parseColor cannot parse makes it throw
        // IllegalArgumentException.
        setTextColor(Color.parseColor(Desk360Constants.currentType?.data?.general_settings?.bottom_note_color))
        // The size is required and read as sp; null throws NullPointerException.
        setTextSize(
            Desk360Constants.currentType?.data?.general_settings?.bottom_note_font_size?.toFloat()
                ?: throw NullPointerException()
        )
        // Unlike the size and the hidden flag, a null note text raises no exception.
        text = Desk360Constants.currentType?.data?.first_screen?.bottom_note_text

        // A null flag throws NullPointerException; true hides the note and false shows it.
        if ((Desk360Constants.currentType?.data?.first_screen?.bottom_note_is_hidden
                ?: throw NullPointerException()) == true
        ) {
            // INVISIBLE is used instead of GONE, so the hidden note keeps its layout space.
            visibility = View.INVISIBLE
        } else {
            // Visibility is set explicitly so the flag also overrides any XML visibility.
            visibility = View.VISIBLE
        }
    }

    /**
     * Layout inflation uses this constructor; its steps match the one-argument form.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        setTextColor(Color.parseColor(Desk360Constants.currentType?.data?.general_settings?.bottom_note_color))
        setTextSize(
            Desk360Constants.currentType?.data?.general_settings?.bottom_note_font_size?.toFloat()
                ?: throw NullPointerException()
        )
        text = Desk360Constants.currentType?.data?.first_screen?.bottom_note_text

        if ((Desk360Constants.currentType?.data?.first_screen?.bottom_note_is_hidden
                ?: throw NullPointerException()) == true
        ) {
            visibility = View.INVISIBLE
        } else {
            visibility = View.VISIBLE
        }
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        setTextColor(Color.parseColor(Desk360Constants.currentType?.data?.general_settings?.bottom_note_color))
        setTextSize(
            Desk360Constants.currentType?.data?.general_settings?.bottom_note_font_size?.toFloat()
                ?: throw NullPointerException()
        )
        text = Desk360Constants.currentType?.data?.first_screen?.bottom_note_text

        if ((Desk360Constants.currentType?.data?.first_screen?.bottom_note_is_hidden
                ?: throw NullPointerException()) == true
        ) {
            visibility = View.INVISIBLE
        } else {
            visibility = View.VISIBLE
        }
    }

}
