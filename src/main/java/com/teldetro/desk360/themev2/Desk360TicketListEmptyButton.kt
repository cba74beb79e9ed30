/*
 * Builds a bordered, rounded background for a ConstraintLayout from the first_screen theme values
 * held in Desk360Constants.currentType. Every constructor runs the same three steps on the one
 * shared GradientDrawable: set its fill and a 2-pixel stroke from parsed color strings, pick a
 * corner radius from button_style_id, then install the drawable as the view's background. The
 * theme is read only while the view is being constructed, so it must be loaded before inflation,
 * and later theme changes are not picked up by an existing view.
 */
package com.teldetro.desk360.themev2

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.DisplayMetrics

import androidx.constraintlayout.widget.ConstraintLayout

import com.teldetro.desk360.helper.Desk360Constants

class Desk360TicketListEmptyButton : ConstraintLayout {

    /**
     * Created per view instance and changed in place by whichever constructor runs, then handed to
     * the background.
     */
    private val gradientDrawable: GradientDrawable = GradientDrawable()

    constructor(context: Context) : super(context) {
        gradientDrawable.setColor(Color.parseColor(Desk360Constants.currentType?.data?.first_screen?.button_text_color))
        // The stroke width 2 is passed straight through as pixels and is not converted like the
        // corner radii, so its physical thickness varies with screen density.
        gradientDrawable.setStroke(2, Color.parseColor(Desk360Constants.currentType?.data?.first_screen?.button_border_color))
        // Maps the style id to a radius in dp: 1 gives 28, 2 gives 10, 3 gives 2 and 4 gives
        // square corners, while a missing id or any other value falls back to 28 dp.
        when(Desk360Constants.currentType?.data?.first_screen?.button_style_id) {
            1 -> gradientDrawable.cornerRadius = convertDpToPixel(28f,context)
            2 -> gradientDrawable.cornerRadius = convertDpToPixel(10f,context)
            3 -> gradientDrawable.cornerRadius = convertDpToPixel(2f,context)
            4 -> gradientDrawable.cornerRadius = convertDpToPixel(0f,context)
            else -> gradientDrawable.cornerRadius = convertDpToPixel(28f,context)
        }
        // Assigned last so the view receives the drawable with color, stroke and radius already
        // set.
        background = gradientDrawable
    }

    /**
     * Runs the same setup as the single-argument constructor, for the inflation path that supplies
     * XML attributes.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        gradientDrawable.setColor(Color.parseColor(Desk360Constants.currentType?.data?.first_screen?.button_text_color))
        gradientDrawable.setStroke(2, Color.parseColor(Desk360Constants.currentType?.data?.first_screen?.button_border_color))
        when(Desk360Constants.currentType?.data?.first_screen?.button_style_id) {
            1 -> gradientDrawable.cornerRadius = convertDpToPixel(28f,context)
            2 -> gradientDrawable.cornerRadius = convertDpToPixel(10f,context)
            3 -> gradientDrawable.cornerRadius = convertDpToPixel(2f,context)
            4 -> gradientDrawable.cornerRadius = convertDpToPixel(0f,context)
            else -> gradientDrawable.cornerRadius = convertDpToPixel(28f,context)
        }
        background = gradientDrawable
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        gradientDrawable.setColor(Color.parseColor(Desk360Constants.currentType?.data?.first_screen?.button_text_color))
        gradientDrawable.setStroke(2, Color.parseColor(Desk360Constants.currentType?.data?.first_screen?.button_border_color))
        when(Desk360Constants.currentType?.data?.first_screen?.button_style_id) {
            1 -> gradientDrawable.cornerRadius = convertDpToPixel(28f,context)
            2 -> gradientDrawable.cornerRadius = convertDpToPixel(10f,context)
            3 -> gradientDrawable.cornerRadius = convertDpToPixel(2f,context)
            4 -> gradientDrawable.cornerRadius = convertDpToPixel(0f,context)
            else -> gradientDrawable.cornerRadius = convertDpToPixel(28f,context)
        }
        background = gradientDrawable
    }

    /**
     * Scales dp by densityDpi over DENSITY_DEFAULT (160). On a 480 dpi screen the factor is 3, so
     * 28 dp becomes 84 px and 10 dp becomes 30 px.
     */
    private fun convertDpToPixel(dp: Float, context: Context) =
            dp * (context.resources.displayMetrics.densityDpi.toFloat() / DisplayMetrics.DENSITY_DEFAULT)
}
