/*
 * Shows or hides the empty-list button icon according to the first_screen button_icon_is_hidden
 * theme flag, applied once in each constructor.
 */
package com.teldetro.desk360.themev2

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView

import com.teldetro.desk360.helper.Desk360Constants

class Desk360TicketListEmptyButtonIcon : ImageView {

    constructor(context: Context) : super(context){
        // Only an explicit true hides the icon, and null theme data or false leaves it visible.
        // INVISIBLE keeps the icon's layout space, so neighbouring views do not shift.
        visibility = if (Desk360Constants.currentType?.data?.first_screen?.button_icon_is_hidden == true) View.INVISIBLE else View.VISIBLE
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs){
        visibility = if (Desk360Constants.currentType?.data?.first_screen?.button_icon_is_hidden == true) View.INVISIBLE else View.VISIBLE
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle){
        visibility = if (Desk360Constants.currentType?.data?.first_screen?.button_icon_is_hidden == true) View.INVISIBLE else View.VISIBLE
    }
}
