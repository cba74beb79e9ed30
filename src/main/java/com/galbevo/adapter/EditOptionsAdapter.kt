/*
 * Lists edit options in a RecyclerView, marks the selected entry with a selector view and passes
 * taps to itemSelected. The entries at positions 2 and 3 never show the selector, and update
 * ignores them. So the option list and its selection state are kept in this adapter, while callers
 * decide what a tap does.
 */
package com.galbevo.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.galbevo.R
import com.galbevo.databinding.ItemEditOptionsBinding
import com.galbevo.model.EditOptionItem

class EditOptionsAdapter : RecyclerView.Adapter<EditOptionsAdapter.EditOptionsViewHolder>() {

	private var items = arrayListOf<EditOptionItem>()
	var itemSelected: ((item: EditOptionItem, position: Int) -> Unit)? = null

	override fun onCreateViewHolder(
		parent: ViewGroup,
		viewType: Int
	): EditOptionsViewHolder {
		val binding = DataBindingUtil.inflate<ItemEditOptionsBinding>(
			LayoutInflater.from(parent.context),
			R.layout.item_edit_options,
			parent, false
		)
		return EditOptionsViewHolder(binding)
	}

	override fun getItemCount(): Int {
		return items.size
	}

	override fun onBindViewHolder(holder: EditOptionsViewHolder, position: Int) {
		holder.binding.optionItem = items[position]
		// The selector shows only for a selected item outside positions 2 and 3. INVISIBLE rather
		// than GONE keeps the row's space the same either way.
		holder.binding.ivSelector.visibility =  if (items[position].isSelected && position != 2 &&  position != 3) View.VISIBLE else View.INVISIBLE
		holder.itemView.setOnClickListener {
			itemSelected?.invoke(items[position], position)
		}
		holder.binding.executePendingBindings()
	}

	inner class EditOptionsViewHolder(val binding: ItemEditOptionsBinding) :
		RecyclerView.ViewHolder(binding.root)

	/**
	 * This function updates the selected item after selection
	 * '@param editOptionItem' is the selected item model'
	 */
	fun update(editOptionItem: EditOptionItem, position: Int) {
		/**
		 * This returns before the reset loop, so tapping position 2 or 3 leaves the earlier
		 * selection marked.
		 */
		if(position == 2 || position == 3) return
		for (item in items) {
			item.isSelected = false
			// Equality decides the match, so every item equal to the argument is marked.
			if (item == editOptionItem) {
				item.isSelected = true
			}
		}
		notifyDataSetChanged()
	}

	fun updateList(editOptionItemList: List<EditOptionItem>) {
		items.clear()
		items.addAll(editOptionItemList)
		notifyDataSetChanged()
	}
}
