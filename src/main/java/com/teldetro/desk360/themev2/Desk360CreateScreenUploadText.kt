/*
 * Styles the attached-file label of the ticket-creation screen with the theme's label color, a
 * bundled font and the added_file_is_hidden flag from Desk360Constants.currentType. The three
 * constructors repeat identical steps, so edits must be made in each. currentType must be loaded
 * before inflation, because the flag is unwrapped with !! and a missing value throws
 * NullPointerException.
 */
package com.teldetro.desk360.themev2

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.AttributeSet
import android.widget.TextView

import com.teldetro.desk360.helper.Desk360Constants

class Desk360CreateScreenUploadText : TextView {
    constructor(context: Context) : super(context) {
        setTextColor(Color.parseColor(Desk360Constants.currentType?.data?.create_screen?.label_text_color))
        // createFromAsset loads the font from the app's assets folder each time a label is
        // constructed, so Montserrat-Regular.ttf must be packaged there.
        typeface = Typeface.createFromAsset(context.assets, "Montserrat-Regular.ttf")
        // The text is shown when the config flag is false
        if (!Desk360Constants.currentType?.data?.create_screen?.added_file_is_hidden!!) {
            visibility = VISIBLE
        } else {
            // INVISIBLE hides the label but keeps its space, so surrounding views do not shift.
            visibility = INVISIBLE
        }
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        setTextColor(Color.parseColor(Desk360Constants.currentType?.data?.create_screen?.label_text_color))
        typeface = Typeface.createFromAsset(context.assets, "Montserrat-Regular.ttf")
        // The text is shown when the config flag is false
        if (!Desk360Constants.currentType?.data?.create_screen?.added_file_is_hidden!!) {
            visibility = VISIBLE
        } else {
            visibility = INVISIBLE
        }
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        setTextColor(Color.parseColor(Desk360Constants.currentType?.data?.create_screen?.label_text_color))
        typeface = Typeface.createFromAsset(context.assets, "Montserrat-Regular.ttf")
        // The text is shown when the config flag is false
        if (!Desk360Constants.currentType?.data?.create_screen?.added_file_is_hidden!!) {
            visibility = VISIBLE
        } else {
            visibility = INVISIBLE
        }
    }

}
