/*
 * View holder base that binds an already inflated item view at construction; the non-null
 * assertion means the view must come from a data binding layout.
 */
package com.teldetro.ares.base

import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

abstract class AresViewHolder<out T: ViewDataBinding>(view: View): RecyclerView.ViewHolder(view) {

    val binding: T = DataBindingUtil.bind(view)!!
}
