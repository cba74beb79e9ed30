/*
 * Shows or hides the create-screen button icon from the theme's button_icon_is_hidden flag, which
 * is checked once in whichever constructor builds the view.
 */
package com.teldetro.desk360.themev2

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView

import com.teldetro.desk360.helper.Desk360Constants

class Desk360CreateScreenButtonIcon : ImageView {

    constructor(context: Context) : super(context) {
        // Only an explicit true hides the icon, and false or a missing value leaves it visible.
        // INVISIBLE keeps the icon's space in the layout, unlike GONE.
        visibility = if(Desk360Constants.currentType?.data?.create_screen?.button_icon_is_hidden == true){
            // invisible
            View.INVISIBLE
        }else{
            // visible
            View.VISIBLE
        }
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        // Same rule for inflation from XML.
        visibility = if(Desk360Constants.currentType?.data?.create_screen?.button_icon_is_hidden == true){
            // invisible
            View.INVISIBLE
        }else{
            // visible
            View.VISIBLE
        }
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        visibility = if(Desk360Constants.currentType?.data?.create_screen?.button_icon_is_hidden == true){
            // invisible
            View.INVISIBLE
        }else{
            // visible
            View.VISIBLE
        }
    }

}
