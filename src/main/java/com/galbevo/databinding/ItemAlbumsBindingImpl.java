/*
 * Pushes an AlbumItem onto the album row. The item's name becomes the label text, and its selected
 * state picks the label color (white or gray-white), the label size (20 or 18) and whether the
 * selector image is shown or gone. setAlbumItem records the item, sets dirty bit 0x1 and requests
 * a rebind. executeBindings later reads and clears the bits under the object lock. When bit 0x1 or
 * bit 0x2 (the full invalidation set by the constructor) was set, it applies all four view updates
 * in one batch.
 */
package com.galbevo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galbevo.R;
import com.galbevo.model.AlbumItem;

public class ItemAlbumsBindingImpl extends ItemAlbumsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // With no id map, both child views are located by their binding tags: the label lands in
        // slot 1 and the image in slot 2.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ItemAlbumsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemAlbumsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // Tags are cleared once each view has been captured into the bindings array.
        this.ivSelector.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvAlbumname.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 alone forces the first pass even when no item has been set; executeBindings
                // treats either 0x1 or 0x2 as a reason to rebind.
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
        // 16 is the variable id this class matches for the album item, and it is the same id that
        // setAlbumItem passes to notifyPropertyChanged. Any other id returns false, so the caller
        // knows the value was not applied.
        if (16 == variableId) {
            setAlbumItem((com.galbevo.model.AlbumItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setAlbumItem(@Nullable AlbumItem AlbumItem) {
        this.mAlbumItem = AlbumItem;
        synchronized(this) {
            // OR-ing keeps a pending 0x2 full invalidation intact instead of overwriting it.
            mDirtyFlags |= 0x1L;
        }
        // Notifies property listeners under id 16; requestRebind then schedules executeBindings
        // instead of running it inline.
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Because the flags are snapshotted and cleared under the lock, an update that arrives
            // during binding sets fresh bits and triggers its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String albumItemName = null;
        boolean albumItemIsSelected = false;
        com.galbevo.model.AlbumItem albumItem = mAlbumItem;
        int ivSelectorVisibilityAndroidViewViewGONEAlbumItemIsSelectedViewVISIBLE = 0;
        int tvAlbumnameAndroidColorColorGetColorTvAlbumnameContextAlbumItemIsSelectedColorColorWhiteColorColorGrayWhite = 0;

        // Masking with 0x3 covers both the item flag and the full-invalidation flag, so either one
        // recomputes every value.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null item leaves the name null and isSelected false, so the row renders as an
                // unselected empty label: gray-white text, a hidden selector and size 18.
                if (albumItem != null) {
                    // read albumItem.name
                    albumItemName = albumItem.getName();
                    // read albumItem.isSelected
                    albumItemIsSelected = albumItem.isSelected();
                }


                if((dirtyFlags & 0x3L) != 0) {
                    if(albumItemIsSelected) {
                            dirtyFlags |= 0x8L;
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                            dirtyFlags |= 0x10L;
                    }
                }
                    // read albumItem.isSelected ? @color/colorWhite : @color/colorGrayWhite
                    tvAlbumnameAndroidColorColorGetColorTvAlbumnameContextAlbumItemIsSelectedColorColorWhiteColorColorGrayWhite = albumItemIsSelected ? getColorFromResource(tvAlbumname, R.color.colorWhite) : getColorFromResource(tvAlbumname, R.color.colorGrayWhite);
                    // read albumItem.isSelected ? View.VISIBLE : View.GONE
                    ivSelectorVisibilityAndroidViewViewGONEAlbumItemIsSelectedViewVISIBLE = ((albumItemIsSelected) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                if((dirtyFlags & 0x3L) != 0) {
                    if(albumItemIsSelected) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // Example: a selected item named "Camera" shows the selector and sets "Camera" in
            // white at size 20. When the item is unselected, the selector becomes GONE, so it
            // takes no layout space.
            this.ivSelector.setVisibility(ivSelectorVisibilityAndroidViewViewGONEAlbumItemIsSelectedViewVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAlbumname, albumItemName);
            this.tvAlbumname.setTextColor(tvAlbumnameAndroidColorColorGetColorTvAlbumnameContextAlbumItemIsSelectedColorColorWhiteColorColorGrayWhite);
            // The text size goes through the app's own setTextSize helper with a literal 20 or 18,
            // whereas the color comes from a resource lookup.
            com.galbevo.util.BindingUtilKt.setTextSize(this.tvAlbumname, albumItemIsSelected ? 20.0F : 18.0F);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): albumItem
        flag 1 (0x2L): null
    flag mapping end*/
}
