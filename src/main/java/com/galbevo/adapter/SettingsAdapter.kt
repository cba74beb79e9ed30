/*
 * Shows a list of SettingsItem entries in a RecyclerView, inflating item_settings for each row and
 * filling its two text views with the item's name and selected description. Text shrinks for long
 * strings. Tapping a row hands that row's item to the optional onSettingsItemClicked callback, and
 * with no callback set, taps do nothing.
 */
package com.galbevo.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.galbevo.R
import com.galbevo.model.SettingsItem

class SettingsAdapter(var settingsItems: ArrayList<SettingsItem>) :
    RecyclerView.Adapter<SettingsAdapter.ViewHolder>() {

    var onSettingsItemClicked: ((SettingsItem) -> Unit)? = null


    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var textViewSettingsName: TextView = itemView.findViewById(R.id.textViewSettingsItemName)
        var textViewDesc: TextView = itemView.findViewById(R.id.textViewSelected)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View =
            LayoutInflater.from(parent.context).inflate(R.layout.item_settings, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return settingsItems.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.textViewSettingsName.text = settingsItems[position].settingsName
        holder.textViewDesc.text = settingsItems[position].settingsSelectedDesc
        // Descriptions over 15 characters drop to 10sp, otherwise 15sp. Both branches set a size
        // because a recycled holder keeps the previous row's size.
        if (settingsItems[position].settingsSelectedDesc.length > 15) {
            holder.textViewDesc.textSize = 10f
        } else {
            holder.textViewDesc.textSize = 15f
        }
        // Names over 30 characters use 12sp, so a 31-character name shrinks while a 30-character
        // one stays at 15sp.
        if (settingsItems[position].settingsName.length > 30) {
            holder.textViewSettingsName.textSize = 12f
        } else {
            holder.textViewSettingsName.textSize = 15f
        }

        /*Pass the clicked settings item to the listener*/
        holder.itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                if (onSettingsItemClicked != null) {
                    onSettingsItemClicked?.invoke(settingsItems[position])

                }
            }

        })
    }

}
