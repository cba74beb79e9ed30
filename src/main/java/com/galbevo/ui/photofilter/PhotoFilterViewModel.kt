/*
 * Items are queued with addFilteredImage, then processThumbs turns each one into a filtered 500 by
 * 500 bitmap.
 */
package com.galbevo.ui.photofilter

import android.graphics.Bitmap

import com.galbevo.model.FilterThumbnailItem
import com.teldetro.ares.base.AresViewModel
import com.teldetro.ares.base.BaseNavigator

import java.util.ArrayList

class PhotoFilterViewModel : AresViewModel<BaseNavigator>() {
    var coreItems = ArrayList<FilterThumbnailItem>()
    var processedItems = ArrayList<FilterThumbnailItem>()

    fun addFilteredImage(thumbnailItem: FilterThumbnailItem) {
        coreItems.add(thumbnailItem)
    }

    fun processThumbs(): ArrayList<FilterThumbnailItem> {
        for (item in coreItems) {
            // Scaling ignores aspect ratio.
            item.bitmap = Bitmap.createScaledBitmap(item.bitmap!!, 500, 500, false)
            item.bitmap = item.filter?.processFilter(item.bitmap)
            processedItems.add(item)
        }
        // processedItems is only reset by clearThumbs, so a second call lists every item again.
        return processedItems
    }

    fun clearThumbs() {
        coreItems = ArrayList()
        processedItems = ArrayList()
    }
}
