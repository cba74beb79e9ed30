package com.galbevo.util

import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide

/**
 * Helpers the binding classes call for their bound attributes.
 */
fun setTextSize(view: TextView, size: Float) {
    view.textSize = size
}

/** Loads a photo from the device by its path. */
fun loadImage(view: ImageView, path: String?) {
    Glide.with(view).load(path).centerCrop().into(view)
}

/** Loads a style or category thumbnail from its URL on the asset server. */
fun loadAssetImage(view: ImageView, url: String?) {
    Glide.with(view).load(url).centerCrop().into(view)
}
