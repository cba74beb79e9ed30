/*
 * Builds one expandable group per style category when the category list arrives, adding each group
 * to both activity.expandableGroups and the adapter in the same order. Each header tap works like
 * an accordion: every other open group is collapsed, and the tapped group either collapses or
 * opens. If its styles are already loaded, it opens at once and is scrolled to the top. Otherwise
 * its index is stored and its styles are requested, with continuousRequest set so taps are ignored
 * until StylesObserver clears it. A null response asks for the categories again.
 */
package com.galbevo.ui.edit

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galbevo.R
import com.galbevo.model.StyleCategoriesResponse
import com.galbevo.util.ProgressDialogHelper
import com.xwray.groupie.ExpandableGroup

class CategoriesObserver(private val activity: EditActivity) :
    Observer<StyleCategoriesResponse> {
    override fun onChanged(it: StyleCategoriesResponse?) {
        it?.let { res ->
            res.styleCategoriesList.forEach { category ->
                val styleCategoryGroupItem = activity.StyleCategoryGroupItem(category)
                val expandableGroup = ExpandableGroup(styleCategoryGroupItem)
                activity.expandableGroups.add(expandableGroup)
                styleCategoryGroupItem.itemSelected = { item, group, _ ->
                    if (!activity.continuousRequest) {
                        activity.expandableGroups.forEachIndexed { ei, eg ->
                            val currentGroup = eg as ExpandableGroup
                            // The tapped group is found by comparing each group with it; the final
                            // else collapses the tapped group when it is already open.
                            if (currentGroup != group) {
                                if (currentGroup.isExpanded)
                                    currentGroup.onToggleExpanded()
                            } else if (!currentGroup.isExpanded) {
                                // StylesObserver adds the loaded styles to the group at
                                // selectedModelIndex, so this must be set before the request is
                                // made.
                                activity.selectedModelIndex = ei

                                // A childCount above zero means an earlier tap already loaded this
                                // category, so the group is expanded without a new request.
                                if ((activity.expandableGroups[activity.selectedModelIndex] as ExpandableGroup).childCount > 0) {

                                    (activity.expandableGroups[activity.selectedModelIndex] as ExpandableGroup).onToggleExpanded()
                                    (activity.findViewById<RecyclerView>(R.id.rv_styles).layoutManager as LinearLayoutManager).scrollToPositionWithOffset(
                                        ei,
                                        0
                                    )
                                } else {
                                    activity.continuousRequest = true
                                    activity.vm.getStylesByCategory(item.id)
                                }
                            } else
                                currentGroup.onToggleExpanded()
                        }
                    }
                }
                activity.styleCategoriesGroupAdapter.add(expandableGroup)
            }
        } ?: run {
            // A missing response triggers another category request instead of building any groups.
            activity.vm.getStyleCategories()
        }
        // Dismissed in both branches, after the groups are built or the retry is started.
        ProgressDialogHelper.dismiss()
    }
}
