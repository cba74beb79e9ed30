package com.galbevo.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galbevo.R
import com.galbevo.model.AdjustItem
import com.galbevo.util.AdjustType
import com.galbevo.util.GalbevoLineView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Each row maps its item's value to a seek bar position and reports changes through
 * onProgressSet along with that item's adjustType.
 */
class PhotoAdjustAdapter(var adjustItems: ArrayList<AdjustItem>) : RecyclerView.Adapter<PhotoAdjustAdapter.ViewHolder>() {

    var tempProgress = 0

    var onAdjustItemClicked: ((adjustItem: AdjustItem) -> Unit)? = null
    var onProgressSet: ((progress: Int, adjustType: AdjustType) -> Unit)? = null

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var textViewAdjustName: TextView = itemView.findViewById(R.id.textViewAdjustName)
        var seekBar: SeekBar = itemView.findViewById(R.id.seekBarAdjust)
        var galbevoLineView: GalbevoLineView = itemView.findViewById(R.id.galbevoLineViewAdjust)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_adjust, parent, false))

    override fun getItemCount(): Int = adjustItems.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        holder.textViewAdjustName.text = adjustItems[position].adjustName

        // Labels longer than 10 characters are drawn at 10 sp, and shorter ones at 15 sp.
        if (holder.textViewAdjustName.length() > 10) {
            holder.textViewAdjustName.setTextSize(10f)
        } else {
            holder.textViewAdjustName.setTextSize(15f)
        }

        holder.itemView.setOnClickListener {
            onAdjustItemClicked?.invoke(adjustItems[position])
        }

        // Maps value onto the bar's progress by halving it around 50. For example, -40 becomes 30,
        // 0 becomes 50 and 60 becomes 80. A recycled row's listener still belongs to its previous
        // item, so it is removed before the new value is set.
        holder.seekBar.setOnSeekBarChangeListener(null)
        holder.seekBar.progress = (adjustItems[position].value / 2) + 50

        // drawLineColor reads seekBar.width, which is 0 before layout, so the line is drawn 500 ms
        // after binding.
        CoroutineScope(Dispatchers.Main).launch {
            delay(500)
            holder.galbevoLineView.setProgressLine(drawLineColor(holder.seekBar))
        }

        holder.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {

            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                holder.galbevoLineView.setProgressLine(drawLineColor(seekBar))
                // This is one field for the whole adapter, so it holds the last progress from any
                // row.
                tempProgress = progress
                onProgressSet?.invoke(progress, adjustItems[position].adjustType)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                // snap the progress up to a multiple of 5
                tempProgress = ((tempProgress.plus(4)).div(5)).times(5)
                // Assigning a changed progress fires onProgressChanged again, so the snapped value
                // is reported as well.
                seekBar.progress = tempProgress
            }

        })

    }

    /**
     * Returns the thumb's x offset in pixels. With width 300, 20 px padding on each side and
     * progress 50 of 100, this gives 20 + 260 * 50 / 100 = 150.
     */
    fun drawLineColor(seekBar: SeekBar): Int {
        return seekBar.paddingLeft + ((seekBar.width - seekBar.paddingLeft - seekBar.paddingRight) *
                seekBar.progress / seekBar.max)
    }

}
