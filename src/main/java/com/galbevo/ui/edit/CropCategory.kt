/*
 * Selectable entry holding normal and selected icon values and crop options.
 */
package com.galbevo.ui.edit

import com.galbevo.model.SelectableItem

data class CropCategory(
    val icon: Int,
    val iconSelected: Int,
    val categories: ArrayList<CropCategoryOption>
) : SelectableItem()
