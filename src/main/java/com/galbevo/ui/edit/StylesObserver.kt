/*
 * Fills the category group at activity.selectedModelIndex with one selectable item per style once
 * the styles response arrives. If that group was collapsed, it is then expanded and scrolled to
 * the top. Tapping a style deselects every other style in all groups and selects the tapped one.
 * Unless a request is in flight, the tap then starts a style transfer on a 320x320 copy of the
 * original photo. continuousRequest is the shared busy flag: CategoriesObserver sets it before
 * asking for styles, onChanged clears it at the end, and a style tap sets it again when it starts
 * a transfer.
 */
package com.galbevo.ui.edit

import android.graphics.Bitmap
import android.view.View
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galbevo.R
import com.galbevo.model.StyleResponse
import com.galbevo.util.ProgressDialogHelper
import com.xwray.groupie.ExpandableGroup

class StylesObserver(private val activity: EditActivity) : Observer<StyleResponse> {
    override fun onChanged(it: StyleResponse?) {
        // A null response or list only shows the toast; the group lookup and the expand step below
        // still run.
        if (it?.styleList == null)
            Toast.makeText(activity, "Can't load the styles", Toast.LENGTH_LONG).show()
        // selectedModelIndex must point at the group whose styles were requested, because every
        // child built here is added to that group.
        with((activity.expandableGroups[activity.selectedModelIndex] as ExpandableGroup)) {
            val styles = ArrayList<EditActivity.StyleGroupItem>()
            // A null response or styleList adds no children but still clears continuousRequest below.
            it?.styleList?.forEach { style ->
                val styleGroupItem = activity.StyleGroupItem(styleItem = style)
                styleGroupItem.itemSelected = { item, view, position ->
                    activity.expandableGroups.forEach {
                        val group = it as ExpandableGroup
                        val childCount = group.childCount
                        // Position 0 is the category header; children follow it
                        for (i in 0..childCount)
                            if (i != 0) {
                                val childItem = (group.getGroup(i) as EditActivity.StyleGroupItem)
                                if (childItem.styleItem.id != item.id)
                                    childItem.onItemDeselect()
                            }
                    }
                    styleGroupItem.onItemSelect()
                    if (!activity.continuousRequest) {
                        // This flag is what the share menu checks before allowing a non-premium
                        // user to share.
                        activity.isSelectedStylePremium = !item.isFree
                        ProgressDialogHelper.showCircularProgressDialog(activity)
                        // Scaling to a fixed 320x320 without filtering ignores the photo's aspect
                        // ratio, so a 640x480 image is squeezed to a square.
                        val bitmap = Bitmap.createScaledBitmap(activity.originalBitmap!!, 320, 320, false)
                        activity.vm.applyStyleTransferToImage(
                            activity.cacheDir,
                            item.id.toString(),
                            item.model,
                            bitmap
                        )
                        activity.currentOptionsSettings.isAnySelected = true
                        activity.binding.tvMenuIntensity.visibility =
                            View.VISIBLE
                        // While this stays true, later style taps still change the selection
                        // highlight but start no new transfer.
                        activity.continuousRequest = true
                    }
                }
                styles.add(styleGroupItem)
            }
            (activity.expandableGroups[activity.selectedModelIndex] as ExpandableGroup).addAll(
                styles
            )
            // Only a collapsed group is toggled, since toggling an already open group would close
            // it again.
            if (!(activity.expandableGroups[activity.selectedModelIndex] as ExpandableGroup).isExpanded) {
                (activity.expandableGroups[activity.selectedModelIndex] as ExpandableGroup).onToggleExpanded()

                (activity.findViewById<RecyclerView>(R.id.rv_styles).layoutManager as LinearLayoutManager)
                    .scrollToPositionWithOffset(activity.selectedModelIndex, 0)
            }
        }
        // Cleared whether or not any styles loaded, so category taps work again after a failed
        // load.
        activity.continuousRequest = false
    }
}
