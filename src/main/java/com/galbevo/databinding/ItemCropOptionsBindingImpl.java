/*
 * Renders a CropCategoryOption into its row: the option name fills the label, and the selected
 * state picks black or disabled-gray text and makes the selector image visible or invisible.
 * setOptionItem stores the option, raises dirty bit 0x1 and requests a rebind. executeBindings
 * snapshots and clears the flags under the lock and derives the values. It applies them when bit
 * 0x1 or the full-invalidation bit 0x2 is set. INVISIBLE is used instead of GONE, so the selector
 * keeps its layout space whether or not it shows.
 */
package com.galbevo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galbevo.R;
import com.galbevo.ui.edit.CropCategoryOption;

public class ItemCropOptionsBindingImpl extends ItemCropOptionsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // With no id map, the label (slot 1) and the selector image (slot 2) are located by their
        // binding tags.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ItemCropOptionsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 slots hold the root, the label and the selector image.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemCropOptionsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // Each captured view's tag is cleared once it has been placed in the bindings array.
        this.ivSelector.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvOptionName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 forces a full pass on the first bind even before any option is set.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 12 is the variable id matched for optionItem, and it is the same id that setOptionItem
        // passes to notifyPropertyChanged. Other ids return false.
        if (12 == variableId) {
            setOptionItem((com.galbevo.ui.edit.CropCategoryOption) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setOptionItem(@Nullable CropCategoryOption OptionItem) {
        this.mOptionItem = OptionItem;
        synchronized(this) {
            // OR-ing keeps any pending 0x2 bit rather than replacing it.
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners under id 12, then schedules executeBindings instead of running it
        // inline.
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Because the flags are cleared under the lock before the views are touched, a change
            // made mid-bind sets new bits and gets its own pass.
            mDirtyFlags = 0;
        }
        boolean optionItemIsSelected = false;
        java.lang.String optionItemName = null;
        com.galbevo.ui.edit.CropCategoryOption optionItem = mOptionItem;
        int tvOptionNameAndroidColorColorGetColorTvOptionNameContextOptionItemIsSelectedColorColorBlackColorColorGrayDisable = 0;
        int ivSelectorVisibilityAndroidViewViewINVISIBLEOptionItemIsSelectedViewVISIBLE = 0;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null option leaves the name null and isSelected false, so the row shows no
                // text, gray-disabled color and an invisible selector.
                if (optionItem != null) {
                    // read optionItem.isSelected
                    optionItemIsSelected = optionItem.isSelected();
                    // read optionItem.name
                    optionItemName = optionItem.getName();
                }


                if((dirtyFlags & 0x3L) != 0) {
                    if(optionItemIsSelected) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }
                    // read optionItem.isSelected ? @color/colorBlack : @color/colorGrayDisable
                    tvOptionNameAndroidColorColorGetColorTvOptionNameContextOptionItemIsSelectedColorColorBlackColorColorGrayDisable = optionItemIsSelected ? getColorFromResource(tvOptionName, R.color.colorBlack) : getColorFromResource(tvOptionName, R.color.colorGrayDisable);
                if((dirtyFlags & 0x3L) != 0) {
                    if(optionItemIsSelected) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
                    // read optionItem.isSelected ? View.VISIBLE : View.INVISIBLE
                    ivSelectorVisibilityAndroidViewViewINVISIBLEOptionItemIsSelectedViewVISIBLE = ((optionItemIsSelected) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // Example: a selected option named "Square" shows the selector and black "Square".
            // Once deselected, the same row shows gray "Square" with the selector invisible.
            this.ivSelector.setVisibility(ivSelectorVisibilityAndroidViewViewINVISIBLEOptionItemIsSelectedViewVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvOptionName, optionItemName);
            this.tvOptionName.setTextColor(tvOptionNameAndroidColorColorGetColorTvOptionNameContextOptionItemIsSelectedColorColorBlackColorColorGrayDisable);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): optionItem
        flag 1 (0x2L): null
    flag mapping end*/
}
