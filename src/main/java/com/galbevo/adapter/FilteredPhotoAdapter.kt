/*
 * Shows one precomputed bitmap per filter in a RecyclerView and hands the tapped
 * FilterThumbnailItem to onFilterItemClicked.
 */
package com.galbevo.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.galbevo.R
import com.galbevo.model.FilterThumbnailItem

/**
 * The list is held directly and can be replaced through this public property. No notify method is
 * called here when that happens.
 */
class FilteredPhotoAdapter(var filteredPhotoItems: ArrayList<FilterThumbnailItem>): RecyclerView.Adapter<FilteredPhotoAdapter.ViewHolder>() {

    var onFilterItemClicked:((FilterThumbnailItem)->Unit)?=null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_filtered_image,parent,false))
    }

    override fun getItemCount()= filteredPhotoItems.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        holder.imageViewFilteredPhoto.setImageBitmap(filteredPhotoItems[position].bitmap)

        holder.itemView.setOnClickListener {
            onFilterItemClicked?.invoke(filteredPhotoItems[position])
        }

    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var imageViewFilteredPhoto: ImageView

        init {
            // The image view is looked up once per holder, so rebinding only swaps the bitmap.
            imageViewFilteredPhoto=itemView.findViewById(R.id.imageViewItemFilteredPhoto)
        }
    }
}
