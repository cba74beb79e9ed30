/*
 * Pairs an optional bitmap with an optional photo filter, plus a selection flag.
 */
package com.galbevo.model

import android.graphics.Bitmap

import com.zomato.photofilters.imageprocessors.Filter

data class FilterThumbnailItem(var bitmap: Bitmap? = null, var filter: Filter? = null) :
    SelectableItem()
