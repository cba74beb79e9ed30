/*
 * Shows crop categories, each with its selected or normal icon depending on its isSelected flag. A
 * tap reports the category through onCropCategoryClicked and then makes it the selected entry and
 * redraws every row. The selection state is kept in the CropCategory objects of cropCategoryItems,
 * which is the list passed in, so the caller sees the same flags.
 */
package com.galbevo.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.galbevo.R
import com.galbevo.databinding.ItemCropCategoryBinding
import com.galbevo.ui.edit.CropCategory

class PhotoCropAdapter(var cropCategoryItems: ArrayList<CropCategory>) :
    RecyclerView.Adapter<PhotoCropAdapter.CropCategoryViewHolder>() {

    var onCropCategoryClicked: ((cropCategory: CropCategory) -> Unit)? = null

    inner class CropCategoryViewHolder(val binding: ItemCropCategoryBinding) :
        RecyclerView.ViewHolder(
            binding.root
        )

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ) = CropCategoryViewHolder(
        DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.item_crop_category,
            parent, false
        )
    )

    override fun getItemCount() = cropCategoryItems.size

    override fun onBindViewHolder(holder: CropCategoryViewHolder, position: Int) {
        // Both branches set a drawable, so a recycled row never keeps the icon of the item it
        // showed before.
        if (cropCategoryItems[position].isSelected) {
            holder.itemView.findViewById<ImageView>(R.id.iv_crop_category).setImageDrawable(
                ContextCompat.getDrawable(
                    holder.itemView.context,
                    cropCategoryItems[position].iconSelected
                )
            )
        } else {
            holder.itemView.findViewById<ImageView>(R.id.iv_crop_category).setImageDrawable(
                ContextCompat.getDrawable(
                    holder.itemView.context,
                    cropCategoryItems[position].icon
                )
            )
        }
        // The callback runs before update, so at that moment the tapped category's isSelected
        // still has its old value.
        holder.itemView.setOnClickListener {
            onCropCategoryClicked?.invoke(cropCategoryItems[position])
            update(cropCategoryItems[position])
        }
    }

    /**
     * Every entry equal to item by equals becomes selected and every other entry is cleared, so an
     * item not in the list clears them all. notifyDataSetChanged then rebinds all rows so their
     * icons switch.
     */
    fun update(item: CropCategory) {
        for (category in cropCategoryItems) {
            category.isSelected = category == item
        }
        notifyDataSetChanged()
    }
}
