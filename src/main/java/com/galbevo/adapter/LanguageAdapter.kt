/*
 * Shows each language's name in a settings row and reports the tapped Language through
 * onLanguageItemClicked. The list is kept by reference, so changing it does not refresh the rows
 * unless RecyclerView is notified.
 */
package com.galbevo.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galbevo.R
import com.galbevo.model.Language

class LanguageAdapter(
    var languages : ArrayList<Language>
) : RecyclerView.Adapter<LanguageAdapter.ViewHolder>() {
    var onLanguageItemClicked: ((Language) -> Unit)? = null
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_settings,parent,false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return languages.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.textViewSettingsName.text = languages[position].name
        // The listener keeps the position from this bind, so the list should not change without a
        // rebind.
        holder.itemView.setOnClickListener{
            onLanguageItemClicked?.invoke(languages[position])
        }
    }

    class ViewHolder(itemView : View) : RecyclerView.ViewHolder(itemView) {
        var textViewSettingsName: TextView = itemView.findViewById(R.id.textViewSettingsItemName)
    }

}
