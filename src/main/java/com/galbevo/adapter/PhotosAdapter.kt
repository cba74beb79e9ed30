/*
 * Shows PhotoItem entries supplied by updateList, binding each to its row through data binding. A
 * tap on the image reports that item and its position to itemSelected. Only positions 0 and 2 get
 * a rounded corner, and every other position is reset to square. updateList replaces the whole
 * list and redraws all rows.
 */
package com.galbevo.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.galbevo.R
import com.galbevo.databinding.ItemPhotosBinding
import com.galbevo.model.PhotoItem
import com.joooonho.SelectableRoundedImageView

class PhotosAdapter : RecyclerView.Adapter<PhotosAdapter.PhotosViewHolder>() {

    var itemSelected: ((item: PhotoItem, position: Int) -> Unit)? = null
    private var items = arrayListOf<PhotoItem>()

    inner class PhotosViewHolder(val binding: ItemPhotosBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = PhotosViewHolder(
        DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.item_photos,
            parent, false
        )
    )

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: PhotosViewHolder, position: Int) {
        holder.binding.photoItem = items[position]
        // The listener is on ivPhoto and not the whole row, so only taps on the image are
        // reported.
        holder.binding.ivPhoto.setOnClickListener {
            itemSelected?.invoke(items[position],position)
        }

        // Position 0 gets a 16 dp radius as the first corner argument, and position 2 gets it as
        // the second corner argument.
        when (position) {
            0 -> {
                holder.itemView.findViewById<SelectableRoundedImageView>(R.id.iv_photo).setCornerRadiiDP(16f,0f,0f,0f)
            }
            2 -> {
                holder.itemView.findViewById<SelectableRoundedImageView>(R.id.iv_photo).setCornerRadiiDP(0f,16f,0f,0f)
            }
            else -> {
                // Setting every radius to zero is needed because a recycled view keeps the corners
                // from the position it last showed.
                holder.itemView.findViewById<SelectableRoundedImageView>(R.id.iv_photo).setCornerRadiiDP(0f,0f,0f,0f)
            }
        }
        holder.binding.executePendingBindings()
    }

    /**
     * The elements are copied into the adapter's own list, so later changes to photoPathList don't
     * change the rows.
     */
    fun updateList(photoPathList: List<PhotoItem>) {
        items.clear()
        items.addAll(photoPathList)
        notifyDataSetChanged()
    }

}
