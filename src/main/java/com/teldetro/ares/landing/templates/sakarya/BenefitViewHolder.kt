/*
 * Bundles one LandingConfig.Product with the layout, image and text views that show it and the
 * font resource for its text.
 */
package com.teldetro.ares.landing.templates.sakarya

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.FontRes
import com.teldetro.ares.landing.LandingConfig

internal data class BenefitViewHolder(
    val product: LandingConfig.Product,
    val layout: View,
    val imageView: ImageView,
    val textView: TextView,
    @FontRes val font: Int
)
