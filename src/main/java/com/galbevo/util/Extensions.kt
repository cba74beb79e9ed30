/*
 * Sets a drawable resource on a TextView's left side only.
 */
package com.galbevo.util

import android.widget.TextView

fun TextView.leftDrawable(drawableRes: Int) {
    this.setCompoundDrawablesWithIntrinsicBounds(drawableRes, 0, 0, 0)
}
