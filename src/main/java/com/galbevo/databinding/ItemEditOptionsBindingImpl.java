/*
 * Renders an EditOptionItem into its row. The name fills the label, the selected state chooses
 * black or disabled-gray text, and the name's length chooses between the smallTextSize and
 * bigTextSize dimensions. setOptionItem stores the item, sets dirty bit 0x1 and requests a rebind.
 * executeBindings reads and clears the flags under the lock. If bit 0x1 or the full-invalidation
 * bit 0x2 is set, it recomputes and applies text, color and size together. The selector image is
 * captured and exposed, but none of its properties are bound here.
 */
package com.galbevo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galbevo.R;
import com.galbevo.model.EditOptionItem;

public class ItemEditOptionsBindingImpl extends ItemEditOptionsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the selector is mapped by id (slot 2); the label in slot 1 is found by its binding
        // tag, which is why only the label and root have their tags cleared.
        sViewsWithIds.put(R.id.iv_selector, 2);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ItemEditOptionsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 slots hold the root, the label and the selector image.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemEditOptionsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvOptionName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 forces the first pass to compute text, color and size even with no item set.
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
            setOptionItem((com.galbevo.model.EditOptionItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setOptionItem(@Nullable EditOptionItem OptionItem) {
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
            // The snapshot-and-clear under the lock lets a change that arrives during binding set
            // new bits and trigger its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.galbevo.model.EditOptionItem optionItem = mOptionItem;
        int optionItemNameLength = 0;
        boolean optionItemIsSelected = false;
        float tvOptionNameOptionItemNameLengthInt10DimenSmallTextSizeDimenBigTextSize = 0;
        java.lang.String optionItemName = null;
        int tvOptionNameAndroidColorColorGetColorTvOptionNameContextOptionItemIsSelectedColorColorBlackColorColorGrayDisable = 0;
        boolean optionItemNameLengthIterationCount10 = false;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null item leaves the name null and isSelected false, giving an empty,
                // gray-disabled label.
                if (optionItem != null) {
                    // read optionItem.name
                    optionItemName = optionItem.getName();
                    // read optionItem.isSelected
                    optionItemIsSelected = optionItem.isSelected();
                }
            // The separate null check on the name means a null item or null name keeps length 0
            // and the long-name test false, so bigTextSize is used.
            if (optionItemName != null) {
                // read optionItem.name.length()
                optionItemNameLength = optionItemName.length();
                // read optionItem.name.length() > 10
                optionItemNameLengthIterationCount10 = (optionItemNameLength) > (10);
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
                if(optionItemNameLengthIterationCount10) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            // long names get the smaller text size
            if(optionItemNameLengthIterationCount10) {
                    // read R.dimen.smallTextSize
                    tvOptionNameOptionItemNameLengthInt10DimenSmallTextSizeDimenBigTextSize = tvOptionName.getResources().getDimension(R.dimen.smallTextSize);
            }
            else {
                    // read R.dimen.bigTextSize
                    tvOptionNameOptionItemNameLengthInt10DimenSmallTextSizeDimenBigTextSize = tvOptionName.getResources().getDimension(R.dimen.bigTextSize);
            }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // Example: a selected item named "Brightness" (10 characters) renders in black at
            // bigTextSize, while an unselected "Saturation+" (11 characters) renders in gray at
            // smallTextSize.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvOptionName, optionItemName);
            this.tvOptionName.setTextColor(tvOptionNameAndroidColorColorGetColorTvOptionNameContextOptionItemIsSelectedColorColorBlackColorColorGrayDisable);
            // The size passed in is the pixel value from getDimension, so both branches hand the
            // adapter pixels rather than sp.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextSize(this.tvOptionName, tvOptionNameOptionItemNameLengthInt10DimenSmallTextSizeDimenBigTextSize);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): optionItem
        flag 1 (0x2L): null
    flag mapping end*/
}
