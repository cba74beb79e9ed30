/*
 * Styles a TextView as a chat bubble from the global theme held in Desk360Constants.currentType,
 * reading only its ticket_detail_screen section. Each of the three constructors runs the same
 * fixed sequence once the superclass is built. That sequence picks a bubble drawable by
 * chat_box_style, adds elevation unless the shadow flag is true, and tints that drawable. It then
 * sets the text color, the text size and a Montserrat typeface chosen by weight. The theme is read
 * only at construction, so a view keeps the look of whatever theme was current when it was
 * created.
 */
package com.teldetro.desk360.themev2

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.os.Build
import android.util.AttributeSet
import android.widget.TextView

import com.teldetro.desk360.R
import com.teldetro.desk360.helper.Desk360Constants

/**
 * The theme must be loaded into Desk360Constants before any instance is made, because the font
 * size has no fallback and the !! throws when it is missing.
 */
class Desk360SentMessageLayout : TextView {
    constructor(context: Context) : super(context) {
        // Style 1 and every other value, including a null anywhere in the chain, give the type1
        // drawable; a style of 7, for example, falls to else.
        when (Desk360Constants.currentType?.data?.ticket_detail_screen?.chat_box_style) {
            1 -> {
                setBackgroundResource(R.drawable.sent_message_layout_type1)
            }
            2 -> {
                setBackgroundResource(R.drawable.sent_message_layout_type2)
            }
            3 -> {
                setBackgroundResource(R.drawable.sent_message_layout_type3)
            }
            4 -> {
                setBackgroundResource(R.drawable.sent_message_layout_type4)
            }
            else -> {
                setBackgroundResource(R.drawable.sent_message_layout_type1)
            }
        }
        // A null flag or a null chain is not equal to true, so the shadow is applied unless the
        // theme explicitly hides it.
        if (Desk360Constants.currentType?.data?.ticket_detail_screen?.chat_receiver_shadow_is_hidden != true) {
            // View.elevation exists only from API 21, so older devices get no shadow at all.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                this.elevation = 20f
            }
        }
        // This must follow setBackgroundResource, since background is the drawable just set.
        // SRC_ATOP paints the configured color over the drawable's opaque pixels only, keeping the
        // bubble's shape and its transparent corners.
        background.setColorFilter(
            Color.parseColor(Desk360Constants.currentType?.data?.ticket_detail_screen?.chat_receiver_background_color),
            PorterDuff.Mode.SRC_ATOP
        )
        setTextColor(Color.parseColor(Desk360Constants.currentType?.data?.ticket_detail_screen?.chat_receiver_text_color))
        // The float textSize setter works in scaled pixels, so a configured 14 becomes 14sp and
        // follows the user's font-size setting.
        textSize =
            Desk360Constants.currentType?.data?.ticket_detail_screen?.chat_receiver_font_size!!.toFloat()
        // Local helper: each call loads a new Typeface from the app's assets folder, so the named
        // .ttf files must be packaged there.
        fun setMont(textView: TextView, type: String) {
            textView.typeface = Typeface.createFromAsset(context.assets, type)
        }
        // Only the exact hundreds from 100 to 900 match; an in-between value such as 450, or a
        // null, gets Regular.
        when (Desk360Constants.currentType?.data?.ticket_detail_screen?.chat_receiver_font_weight) {
            100 -> setMont(this, "Montserrat-Thin.ttf")
            200 -> setMont(this, "Montserrat-ExtraLight.ttf")
            300 -> setMont(this, "Montserrat-Light.ttf")
            400 -> setMont(this, "Montserrat-Regular.ttf")
            500 -> setMont(this, "Montserrat-Medium.ttf")
            600 -> setMont(this, "Montserrat-SemiBold.ttf")
            700 -> setMont(this, "Montserrat-Bold.ttf")
            800 -> setMont(this, "Montserrat-ExtraBold.ttf")
            900 -> setMont(this, "Montserrat-Black.ttf")
            else -> setMont(this, "Montserrat-Regular.ttf")
        }
    }

    /**
     * This runs the same steps as the one-argument constructor, after super has applied the XML
     * attributes. The theme's background, text color, size and typeface therefore replace any set
     * in the layout file.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        when (Desk360Constants.currentType?.data?.ticket_detail_screen?.chat_box_style) {
            1 -> {
                setBackgroundResource(R.drawable.sent_message_layout_type1)
            }
            2 -> {
                setBackgroundResource(R.drawable.sent_message_layout_type2)
            }
            3 -> {
                setBackgroundResource(R.drawable.sent_message_layout_type3)
            }
            4 -> {
                setBackgroundResource(R.drawable.sent_message_layout_type4)
            }
            else -> {
                setBackgroundResource(R.drawable.sent_message_layout_type1)
            }
        }
        if (Desk360Constants.currentType?.data?.ticket_detail_screen?.chat_receiver_shadow_is_hidden != true) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                this.elevation = 20f
            }
        }
        // This tints the drawable chosen just above. Placed before that when, it would tint
        // whatever background super had set, which is then replaced untinted.
        background.setColorFilter(
            Color.parseColor(Desk360Constants.currentType?.data?.ticket_detail_screen?.chat_receiver_background_color),
            PorterDuff.Mode.SRC_ATOP
        )
        setTextColor(Color.parseColor(Desk360Constants.currentType?.data?.ticket_detail_screen?.chat_receiver_text_color))
        textSize =
            Desk360Constants.currentType?.data?.ticket_detail_screen?.chat_receiver_font_size!!.toFloat()
        fun setMont(textView: TextView, type: String) {
            textView.typeface = Typeface.createFromAsset(context.assets, type)
        }
        // As above, weights map in steps of 100; any other value falls back to Regular.
        when (Desk360Constants.currentType?.data?.ticket_detail_screen?.chat_receiver_font_weight) {
            100 -> setMont(this, "Montserrat-Thin.ttf")
            200 -> setMont(this, "Montserrat-ExtraLight.ttf")
            300 -> setMont(this, "Montserrat-Light.ttf")
            400 -> setMont(this, "Montserrat-Regular.ttf")
            500 -> setMont(this, "Montserrat-Medium.ttf")
            600 -> setMont(this, "Montserrat-SemiBold.ttf")
            700 -> setMont(this, "Montserrat-Bold.ttf")
            800 -> setMont(this, "Montserrat-ExtraBold.ttf")
            900 -> setMont(this, "Montserrat-Black.ttf")
            else -> setMont(this, "Montserrat-Regular.ttf")
        }
    }

    /**
     * This is used when a default style attribute is passed. As in the other constructors, the
     * theme values set here win over anything that style supplies.
     */
    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        when (Desk360Constants.currentType?.data?.ticket_detail_screen?.chat_box_style) {
            1 -> {
                setBackgroundResource(R.drawable.sent_message_layout_type1)
            }
            2 -> {
                setBackgroundResource(R.drawable.sent_message_layout_type2)
            }
            3 -> {
                setBackgroundResource(R.drawable.sent_message_layout_type3)
            }
            4 -> {
                setBackgroundResource(R.drawable.sent_message_layout_type4)
            }
            else -> {
                setBackgroundResource(R.drawable.sent_message_layout_type1)
            }
        }
        if (Desk360Constants.currentType?.data?.ticket_detail_screen?.chat_receiver_shadow_is_hidden != true) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                this.elevation = 20f
            }
        }
        background.setColorFilter(
            Color.parseColor(Desk360Constants.currentType?.data?.ticket_detail_screen?.chat_receiver_background_color),
            PorterDuff.Mode.SRC_ATOP
        )
        setTextColor(Color.parseColor(Desk360Constants.currentType?.data?.ticket_detail_screen?.chat_receiver_text_color))
        textSize =
            Desk360Constants.currentType?.data?.ticket_detail_screen?.chat_receiver_font_size!!.toFloat()
        fun setMont(textView: TextView, type: String) {
            textView.typeface = Typeface.createFromAsset(context.assets, type)
        }
        when (Desk360Constants.currentType?.data?.ticket_detail_screen?.chat_receiver_font_weight) {
            100 -> setMont(this, "Montserrat-Thin.ttf")
            200 -> setMont(this, "Montserrat-ExtraLight.ttf")
            300 -> setMont(this, "Montserrat-Light.ttf")
            400 -> setMont(this, "Montserrat-Regular.ttf")
            500 -> setMont(this, "Montserrat-Medium.ttf")
            600 -> setMont(this, "Montserrat-SemiBold.ttf")
            700 -> setMont(this, "Montserrat-Bold.ttf")
            800 -> setMont(this, "Montserrat-ExtraBold.ttf")
            900 -> setMont(this, "Montserrat-Black.ttf")
            else -> setMont(this, "Montserrat-Regular.ttf")
        }
    }
}
