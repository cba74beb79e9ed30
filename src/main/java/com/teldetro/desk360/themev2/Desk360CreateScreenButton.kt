/*
 * Draws the create-screen button's container, taking its fill, border, shadow and corner shape
 * from the create_screen section of the theme in Desk360Constants.currentType. All three
 * constructors run the same steps, so that section must be loaded before the view is built or
 * inflated from XML. Each constructor fills one GradientDrawable, sets it as the background, and
 * uses convertDpToPixel to turn the style's corner radius from dp into pixels.
 */
package com.teldetro.desk360.themev2

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.util.AttributeSet
import android.util.DisplayMetrics

import androidx.constraintlayout.widget.ConstraintLayout

import com.teldetro.desk360.helper.Desk360Constants

class Desk360CreateScreenButton : ConstraintLayout {

    private val gradientDrawable = GradientDrawable()

    /**
     * Color.parseColor throws IllegalArgumentException on a string that is not a color, so both
     * color fields must hold valid color strings. The stroke width of 2 is in pixels, not dp, so
     * the border looks thinner on denser screens.
     */
    constructor(context: Context) : super(context) {
        // set color
        gradientDrawable.setColor(Color.parseColor(Desk360Constants.currentType?.data?.create_screen?.button_background_color))
        // border color
        gradientDrawable.setStroke(2, Color.parseColor(Desk360Constants.currentType?.data?.create_screen?.button_border_color))
        // check shadow is hidden
        if (Desk360Constants.currentType?.data?.create_screen?.button_shadow_is_hidden != true && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            // The != true test means a missing flag counts as shown. The SDK check is there
            // because elevation exists only from Lollipop on.
            this.elevation = 20F
        // Style ids 1 to 4 pick a radius of 28, 10, 2 or 0 dp. Any other id, or a null one, falls
        // back to 28 dp, the same as style 1.
        when (Desk360Constants.currentType?.data?.create_screen?.button_style_id) {
            1 -> gradientDrawable.cornerRadius = convertDpToPixel(28f, context) //1.style
            2 -> gradientDrawable.cornerRadius = convertDpToPixel(10f, context) //2.style
            3 -> gradientDrawable.cornerRadius = convertDpToPixel(2f, context) //3.style
            4 -> gradientDrawable.cornerRadius = convertDpToPixel(0f, context) //4.style
            else -> gradientDrawable.cornerRadius = convertDpToPixel(28f, context) // default style
        }
        background = gradientDrawable
    }

    /**
     * Same steps as the one-argument constructor, used when the view is inflated from XML.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        // set color
        gradientDrawable.setColor(Color.parseColor(Desk360Constants.currentType?.data?.create_screen?.button_background_color))
        // border color
        gradientDrawable.setStroke(2, Color.parseColor(Desk360Constants.currentType?.data?.create_screen?.button_border_color))
        // check shadow is hidden
        if (Desk360Constants.currentType?.data?.create_screen?.button_shadow_is_hidden != true && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            this.elevation = 20F
        when (Desk360Constants.currentType?.data?.create_screen?.button_style_id) {
            1 -> gradientDrawable.cornerRadius = convertDpToPixel(28f, context) //1.style
            2 -> gradientDrawable.cornerRadius = convertDpToPixel(10f, context) //2.style
            3 -> gradientDrawable.cornerRadius = convertDpToPixel(2f, context) //3.style
            4 -> gradientDrawable.cornerRadius = convertDpToPixel(0f, context) //4.style
            else -> gradientDrawable.cornerRadius = convertDpToPixel(28f, context) // default style
        }
        background = gradientDrawable
    }

    /**
     * Same steps again, for inflation with a default style attribute.
     */
    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        // set color
        gradientDrawable.setColor(Color.parseColor(Desk360Constants.currentType?.data?.create_screen?.button_background_color))
        // border color
        gradientDrawable.setStroke(2, Color.parseColor(Desk360Constants.currentType?.data?.create_screen?.button_border_color))
        // check shadow is hidden
        if (Desk360Constants.currentType?.data?.create_screen?.button_shadow_is_hidden != true && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            this.elevation = 20F
        when (Desk360Constants.currentType?.data?.create_screen?.button_style_id) {
            1 -> gradientDrawable.cornerRadius = convertDpToPixel(28f, context) //1.style
            2 -> gradientDrawable.cornerRadius = convertDpToPixel(10f, context) //2.style
            3 -> gradientDrawable.cornerRadius = convertDpToPixel(2f, context) //3.style
            4 -> gradientDrawable.cornerRadius = convertDpToPixel(0f, context) //4.style
            else -> gradientDrawable.cornerRadius = convertDpToPixel(28f, context) // default style
        }
        background = gradientDrawable
    }

    /**
     * Scales dp by the screen density against the 160 dpi baseline: at 480 dpi, 28 dp becomes 28 ×
     * 480 / 160 = 84 pixels.
     */
    private fun convertDpToPixel(dp: Float, context: Context): Float {
        return dp * (context.resources.displayMetrics.densityDpi.toFloat() / DisplayMetrics.DENSITY_DEFAULT)
    }
}
