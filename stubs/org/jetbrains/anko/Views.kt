// Stand-in for Anko's View.backgroundColor (org.jetbrains.anko), which is not served for this
// build: setting it sets the view's background to that colour.
package org.jetbrains.anko

import android.graphics.drawable.ColorDrawable
import android.view.View

var View.backgroundColor: Int
    get() = (background as? ColorDrawable)?.color ?: 0
    set(value) = setBackgroundColor(value)
