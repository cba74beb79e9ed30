/*
 * Lists flash modes as text rows. The selected mode is drawn in white with its marker image shown,
 * and the others are gray with the marker hidden. A tap only reports the item through
 * onFlashItemClicked. update then makes the mode with the same flashType the only selected one,
 * rebinds all rows and fires itemsUpdated with true.
 */
package com.galbevo.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.galbevo.R
import com.galbevo.model.FlashModeItem

class FlashItemAdapter(
    var items: ArrayList<FlashModeItem>,
    var context: Context
) : RecyclerView.Adapter<FlashItemAdapter.ViewHolder>() {
    var onFlashItemClicked: ((FlashModeItem) -> Unit)? = null
    var itemsUpdated: ((Boolean) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view : View = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_flash_selection, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return items.size
    }


    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.flashModeText.text = items[position].modeName
        if (items[position].selectedMode) {
            holder.flashModeText.setTextColor(ContextCompat.getColor(context, R.color.colorWhite))
            holder.flashActiveLine.visibility = View.VISIBLE
        }else{
            holder.flashModeText.setTextColor(ContextCompat.getColor(context, R.color.colorGrayDisable))
            holder.flashActiveLine.visibility = View.INVISIBLE
        }
        // The listener keeps the bound position, and update rebinds every row, so it stays in step
        // after a selection change.
        holder.itemView.setOnClickListener {
            onFlashItemClicked?.invoke(items[position])
        }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var flashModeText: TextView = itemView.findViewById(R.id.textViewFlashMode)
        var flashActiveLine: ImageView = itemView.findViewById(R.id.imageViewSelected)
    }

    fun update(flashModeItem: FlashModeItem) {
        val data = arrayListOf<FlashModeItem>()
        // Every existing entry is deselected, and the one whose flashType matches is replaced by
        // the passed object. For example, [AUTO, ON, OFF] with an ON item gives [AUTO, passed ON,
        // OFF]. If nothing matches, no entry ends up selected.
        items.forEachIndexed{ index, fl ->
            items[index].selectedMode = false
            if(fl.flashType == flashModeItem.flashType){
                flashModeItem.selectedMode = true
                data.add(flashModeItem)
            }else{
                data.add(fl)
            }
        }
        // items is the list given to the constructor unless it was reassigned, so clearing it
        // changes that caller's list as well.
        items.clear()
        items.addAll(data)
        notifyDataSetChanged()
        itemsUpdated?.invoke(true)
    }
}
