/*
 * Shows album entries in a RecyclerView through data binding and passes taps to itemSelected with
 * the tapped item and its position. updateList always puts an all-photos entry first, ahead of the
 * given albums. update marks the matching entry as selected, clears the rest, then redraws the
 * whole list.
 */
package com.galbevo.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.galbevo.R
import com.galbevo.databinding.ItemAlbumsBinding
import com.galbevo.model.AlbumItem
import com.teldetro.ares.helper.CacheManager

class AlbumsAdapter : RecyclerView.Adapter<AlbumsAdapter.AlbumsViewHolder>() {

	private var items = arrayListOf<AlbumItem>()
	/**
	 * While this is null, taps do nothing.
	 */
	var itemSelected: ((model: AlbumItem, position: Int) -> Unit)? = null

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AlbumsViewHolder {
		val binding = DataBindingUtil.inflate<ItemAlbumsBinding>(
			LayoutInflater.from(parent.context),
			R.layout.item_albums,
			parent, false
		)
		return AlbumsViewHolder(binding)
	}

	override fun getItemCount(): Int {
		return items.size
	}

	override fun onBindViewHolder(holder: AlbumsViewHolder, position: Int) {
		holder.binding.albumItem = items[position]
		holder.itemView.setOnClickListener {
			itemSelected?.invoke(items[position], position)
		}
		holder.binding.executePendingBindings()
	}

	inner class AlbumsViewHolder(val binding: ItemAlbumsBinding) :
		RecyclerView.ViewHolder(binding.root)

	/**
	 * This function updates the selected item after selection
	 * '@param albumItem' is the selected item model'
	 */
	fun update(albumItem: AlbumItem) {
		for (item in items) {
			item.isSelected = false
			// Matching uses AlbumItem equality, so every entry equal to the argument becomes
			// selected, not only the same instance; if none match, all entries end up unselected.
			if (item == albumItem) {
				item.isSelected = true
			}
		}
		notifyDataSetChanged()
	}

	/**
	 * This function updates the list by latest available data
	 * '@param albumItemList' is list of album items'
	 */
	fun updateList(albumItemList: List<AlbumItem>, cacheManager: CacheManager) {
		items.clear()
		// The list is rebuilt starting with this entry, so position 0 is always the all-photos
		// item and the given albums start at position 1. It is built from the cache manager's
		// static key for "ALBUM_ALL_PHOTOS" and a true flag.
		items.add(
			AlbumItem(
				cacheManager.getStaticKey("ALBUM_ALL_PHOTOS"),
				true
			)
		)
		items.addAll(albumItemList)
		notifyDataSetChanged()
	}
}
