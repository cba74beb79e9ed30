/*
 * Shows or hides an icon once, at construction, from the button_icon_is_hidden flag in the
 * ticket_success_screen section of the global theme in Desk360Constants. All three constructors
 * apply the same rule, and a later theme change does not update an existing view.
 */
package com.teldetro.desk360.themev2

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView

import com.teldetro.desk360.helper.Desk360Constants

class Desk360SuccessScreenButtonIcon : ImageView {
    constructor(context: Context) : super(context) {
        // Any null in the chain compares unequal to true, so the icon then shows.
        if (Desk360Constants.currentType?.data?.ticket_success_screen?.button_icon_is_hidden == true) {
            // GONE also frees the icon's layout space, unlike INVISIBLE.
            visibility = View.GONE
        } else {
            visibility = View.VISIBLE
        }
    }

    /**
     * This runs after super applies the XML attributes, so an android:visibility set in the layout
     * is overridden by the theme.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        if (Desk360Constants.currentType?.data?.ticket_success_screen?.button_icon_is_hidden == true) {
            visibility = View.GONE
        } else {
            visibility = View.VISIBLE
        }
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        if (Desk360Constants.currentType?.data?.ticket_success_screen?.button_icon_is_hidden == true) {
            visibility = View.GONE
        } else {
            visibility = View.VISIBLE
        }
    }
}
