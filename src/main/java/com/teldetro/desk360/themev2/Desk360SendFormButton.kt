/*
 * Styles a Button entirely from the ticket-detail-screen settings held in
 * Desk360Constants.currentType, overriding whatever layout attributes set for the same properties.
 * Each of the three constructors reads that shared value once. It then sets the text, colour and
 * size, and fills a GradientDrawable with the background and border colours. Next it picks a
 * typeface from the font weight and a corner radius from the style id, and finally installs the
 * drawable as the background. Because the settings are read only during construction, later
 * changes to currentType leave an existing button unchanged.
 */
package com.teldetro.desk360.themev2

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.widget.Button

import com.teldetro.desk360.helper.Desk360Constants

class Desk360SendFormButton : Button {
    /**
     * Each button owns one drawable that holds the fill, the 2-pixel border and the corner radius;
     * it becomes the background at the end of each constructor.
     */
    private val gradientDrawable: GradientDrawable = GradientDrawable()

    /**
     * Used when the button is created in code; the other two constructors repeat the same steps,
     * so a styling change must be made in all three.
     */
    constructor(context: Context) : super(context) {
        val currentType = Desk360Constants.currentType

        setTextColor(Color.parseColor(currentType?.data?.ticket_detail_screen?.button_text_color))
        text = currentType?.data?.ticket_detail_screen?.button_text
        // The !! throws NullPointerException if currentType, its nested data or the font size is
        // null, so the settings must be loaded before construction; setTextSize reads the number
        // as scaled pixels.
        textSize = currentType?.data?.ticket_detail_screen?.button_text_font_size!!.toFloat()

        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, such as
        // an unknown colour name.
        gradientDrawable.setColor(Color.parseColor(currentType?.data?.ticket_detail_screen?.button_background_color))
        // The border width is 2 raw pixels and is not converted from dp, so it looks thinner on
        // denser screens.
        gradientDrawable.setStroke(2, Color.parseColor(currentType?.data?.ticket_detail_screen?.button_border_color))

        // Only weights 200, 500 and 800 give bold; every other value, including null or an
        // unlisted number, gives normal.
        when (currentType?.data?.ticket_detail_screen?.button_text_font_weight) {
            100 -> setTypeface(null, Typeface.NORMAL)
            200 -> setTypeface(null, Typeface.BOLD)
            300 -> setTypeface(null, Typeface.NORMAL)
            400 -> setTypeface(null, Typeface.NORMAL)
            500 -> setTypeface(null, Typeface.BOLD)
            600 -> setTypeface(null, Typeface.NORMAL)
            700 -> setTypeface(null, Typeface.NORMAL)
            800 -> setTypeface(null, Typeface.BOLD)
            900 -> setTypeface(null, Typeface.NORMAL)
            else -> setTypeface(null, Typeface.NORMAL)
        }

        // Style ids 1 to 4 give radii of 28, 10, 2 and 0 dp; any other id, or null, falls back to
        // 28 dp.
        when (currentType?.data?.ticket_detail_screen?.button_style_id) {
            1 -> gradientDrawable.cornerRadius = convertDpToPixel(28f, context)
            2 -> gradientDrawable.cornerRadius = convertDpToPixel(10f, context)
            3 -> gradientDrawable.cornerRadius = convertDpToPixel(2f, context)
            4 -> gradientDrawable.cornerRadius = convertDpToPixel(0f, context)
            else -> gradientDrawable.cornerRadius = convertDpToPixel(28f, context)
        }
        background = gradientDrawable
    }

    /**
     * Used when the button is inflated from XML; the attributes apply in super first, then the
     * settings below replace text, colours, size and background.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        val currentType = Desk360Constants.currentType

        setTextColor(Color.parseColor(currentType?.data?.ticket_detail_screen?.button_text_color))
        text = currentType?.data?.ticket_detail_screen?.button_text
        textSize = currentType?.data?.ticket_detail_screen?.button_text_font_size!!.toFloat()

        gradientDrawable.setColor(Color.parseColor(currentType?.data?.ticket_detail_screen?.button_background_color))
        gradientDrawable.setStroke(2, Color.parseColor(currentType?.data?.ticket_detail_screen?.button_border_color))

        when (currentType?.data?.ticket_detail_screen?.button_text_font_weight) {
            100 -> setTypeface(null, Typeface.NORMAL)
            200 -> setTypeface(null, Typeface.BOLD)
            300 -> setTypeface(null, Typeface.NORMAL)
            400 -> setTypeface(null, Typeface.NORMAL)
            500 -> setTypeface(null, Typeface.BOLD)
            600 -> setTypeface(null, Typeface.NORMAL)
            700 -> setTypeface(null, Typeface.NORMAL)
            800 -> setTypeface(null, Typeface.BOLD)
            900 -> setTypeface(null, Typeface.NORMAL)
            else -> setTypeface(null, Typeface.NORMAL)
        }

        when (currentType?.data?.ticket_detail_screen?.button_style_id) {
            1 -> gradientDrawable.cornerRadius = convertDpToPixel(28f, context)
            2 -> gradientDrawable.cornerRadius = convertDpToPixel(10f, context)
            3 -> gradientDrawable.cornerRadius = convertDpToPixel(2f, context)
            4 -> gradientDrawable.cornerRadius = convertDpToPixel(0f, context)
            else -> gradientDrawable.cornerRadius = convertDpToPixel(28f, context)
        }
        background = gradientDrawable
    }

    /**
     * Used with a default style attribute; that style applies first, then the same settings
     * override it.
     */
    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
        context, attrs, defStyle
    ) {
        val currentType = Desk360Constants.currentType

        setTextColor(Color.parseColor(currentType?.data?.ticket_detail_screen?.button_text_color))
        text = currentType?.data?.ticket_detail_screen?.button_text
        textSize = currentType?.data?.ticket_detail_screen?.button_text_font_size!!.toFloat()

        gradientDrawable.setColor(Color.parseColor(currentType?.data?.ticket_detail_screen?.button_background_color))
        gradientDrawable.setStroke(2, Color.parseColor(currentType?.data?.ticket_detail_screen?.button_border_color))

        when (currentType?.data?.ticket_detail_screen?.button_text_font_weight) {
            100 -> setTypeface(null, Typeface.NORMAL)
            200 -> setTypeface(null, Typeface.BOLD)
            300 -> setTypeface(null, Typeface.NORMAL)
            400 -> setTypeface(null, Typeface.NORMAL)
            500 -> setTypeface(null, Typeface.BOLD)
            600 -> setTypeface(null, Typeface.NORMAL)
            700 -> setTypeface(null, Typeface.NORMAL)
            800 -> setTypeface(null, Typeface.BOLD)
            900 -> setTypeface(null, Typeface.NORMAL)
            else -> setTypeface(null, Typeface.NORMAL)
        }

        when (currentType?.data?.ticket_detail_screen?.button_style_id) {
            1 -> gradientDrawable.cornerRadius = convertDpToPixel(28f, context)
            2 -> gradientDrawable.cornerRadius = convertDpToPixel(10f, context)
            3 -> gradientDrawable.cornerRadius = convertDpToPixel(2f, context)
            4 -> gradientDrawable.cornerRadius = convertDpToPixel(0f, context)
            else -> gradientDrawable.cornerRadius = convertDpToPixel(28f, context)
        }
        background = gradientDrawable
    }

    /**
     * Scales dp by densityDpi over the 160 dpi baseline, so 28 dp at 480 dpi gives 28 × 3 = 84
     * pixels, and 0 dp stays 0.
     */
    private fun convertDpToPixel(dp: Float, context: Context): Float {
        return dp * (context.resources.displayMetrics.densityDpi.toFloat() / DisplayMetrics.DENSITY_DEFAULT)
    }
}
