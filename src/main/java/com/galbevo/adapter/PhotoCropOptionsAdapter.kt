/*
 * Shows crop options held in a private list that only updateList fills, binding each to its row
 * through data binding. A tap passes the option and its position to itemSelected and then marks
 * that option as selected. The list holds the option objects the caller passed, so changes to
 * isSelected are visible in them too.
 */
package com.galbevo.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.galbevo.R
import com.galbevo.databinding.ItemCropOptionsBinding
import com.galbevo.ui.edit.CropCategoryOption

class PhotoCropOptionsAdapter : RecyclerView.Adapter<PhotoCropOptionsAdapter.PhotoCropOptionsViewHolder>() {

    var itemSelected: ((item: CropCategoryOption, position: Int) -> Unit)? = null
    private var items = arrayListOf<CropCategoryOption>()

    inner class PhotoCropOptionsViewHolder(val binding: ItemCropOptionsBinding): RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = PhotoCropOptionsViewHolder(
        DataBindingUtil.inflate(LayoutInflater.from(parent.context),
        R.layout.item_crop_options, parent, false))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: PhotoCropOptionsViewHolder, position: Int) {
        holder.binding.optionItem = items[position]
        holder.itemView.setOnClickListener {
            itemSelected?.invoke(items[position], position)
            update(items[position],position)
        }
        // Applies the new optionItem right away, so a recycled row doesn't show the old option
        // until the next frame.
        holder.binding.executePendingBindings()
    }

    fun update(item: CropCategoryOption,position: Int) {
        for (option in items) {
            option.isSelected = false
            if (option == item) {
                option.isSelected = true
            }
        }
        notifyDataSetChanged()
    }

    /**
     * Clears the list and copies the elements in, so later changes to itemList don't change the
     * rows. An empty list leaves no rows.
     */
    fun updateList(itemList: List<CropCategoryOption>) {
        items.clear()
        items.addAll(itemList)
        notifyDataSetChanged()
    }

}
