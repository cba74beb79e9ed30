package com.galbevo.ui.edit

import com.galbevo.model.SelectableItem

/**
 * A crop option: its shown name and its ratio value ("4:5", or a width/height number).
 */
data class CropCategoryOption(val name: String, val value: String) : SelectableItem()
