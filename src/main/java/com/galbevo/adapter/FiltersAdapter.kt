/*
 * Shows filter thumbnails in a RecyclerView and lets the caller track which one is selected. The
 * first entry is always drawn as a "none" placeholder labelled with noneText; every other entry
 * shows its own bitmap. Taps are only reported through itemSelected with the item and its
 * position. The adapter does not change the selection on its own, so the receiver must call
 * update, which flags the chosen item and rebinds every row. updateList replaces the whole list
 * the same way.
 */
package com.galbevo.adapter

import android.animation.ObjectAnimator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.galbevo.R
import com.galbevo.databinding.ItemFilterBinding
import com.galbevo.model.FilterThumbnailItem

class FiltersAdapter(var noneText:String) : RecyclerView.Adapter<FiltersAdapter.FiltersViewHolder>() {

    val items: ArrayList<FilterThumbnailItem> = arrayListOf()
    var itemSelected: ((FilterThumbnailItem, position: Int) -> Unit)? = null


    inner class FiltersViewHolder(val binding: ItemFilterBinding) :
        RecyclerView.ViewHolder(binding.root)


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FiltersViewHolder {
        val binding = DataBindingUtil.inflate<ItemFilterBinding>(
            LayoutInflater.from(parent.context),
            R.layout.item_filter,
            parent,
            false
        )
        return FiltersViewHolder(binding)
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: FiltersViewHolder, position: Int) {
        holder.binding.filterItem = items[position]

        // The lambda keeps the position from this bind; update and updateList rebind every row, so
        // it stays current after those calls.
        holder.binding.ivFilter.setOnClickListener {

            itemSelected?.invoke(items[position], position)
        }

        // The first item stands for "no filter" and shows a placeholder with a label
        if (position == 0) {
            holder.binding.ivFilter.setImageDrawable(
                ContextCompat.getDrawable(
                    holder.itemView.context,
                    R.drawable.bg_filter_none
                )
            )
            holder.binding.tvFilterNone.text = this.noneText
            holder.binding.tvFilterNone.visibility = View.VISIBLE
        } else {
            holder.binding.ivFilter.setImageBitmap(items[position].bitmap)
            holder.binding.tvFilterNone.visibility = View.INVISIBLE
        }


        // The selected item is lifted slightly above the others
        if (!items[position].isSelected) {
            // Duration 0 snaps a recycled row that was lifted earlier straight back to 0, so an
            // old selection never lingers on another item.
            val anim: ObjectAnimator = ObjectAnimator.ofFloat( holder.itemView, "translationY", *floatArrayOf(
                0f)
            )
            anim.duration = 0
            anim.start()

        } else {
            // The row is raised 45 pixels over 50 ms.
            val anim: ObjectAnimator = ObjectAnimator.ofFloat( holder.itemView, "translationY", *floatArrayOf(
                -45f)
            )
            anim.duration = 50
            anim.start()

        }

        // Applies the filterItem binding now rather than on the next frame, so the row is complete
        // before it is drawn.
        holder.binding.executePendingBindings()
    }


    fun update(filterItem: FilterThumbnailItem) {
        items.forEach {
            // Items are matched with ==, so every item equal to filterItem is flagged and all the
            // others are cleared.
            it.isSelected = (it == filterItem)
        }
        notifyDataSetChanged()
    }

    fun updateList(filterList: List<FilterThumbnailItem>) {
        items.clear()
        items.addAll(filterList)
        notifyDataSetChanged()
    }

}
