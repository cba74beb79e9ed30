/*
 * Forwards a tap on a style row to the group item's itemSelected callback, passing the style, the
 * row's container view and the position. Nothing happens when no callback is set.
 */
package com.galbevo.ui.edit

import android.view.View
import com.galbevo.databinding.ItemStylesBinding

class StyleItemClickListener(
    private val styleGroupItem: EditActivity.StyleGroupItem,
    private val viewBinding: ItemStylesBinding,
    private val position: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        styleGroupItem.itemSelected?.invoke(
            styleGroupItem.styleItem,
            viewBinding.llContainer,
            position
        )
    }
}
