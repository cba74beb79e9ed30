/*
 * Renders a PhotoItem into the rounded image view. setPhotoItem stores the item, raises dirty bit
 * 0x1, notifies listeners and requests a rebind. executeBindings later reads the path and hands it
 * to loadImage. Dirty bits live in mDirtyFlags under this object's monitor: 0x1 marks a new item
 * and 0x2 a full invalidation, and either one triggers the image load.
 */
package com.galbevo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ItemPhotosBindingImpl extends ItemPhotosBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // No view needs an id lookup; the image view is found through its binding tag and lands in
    // slot 1.
    sViewsWithIds = null;
  }
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  private long mDirtyFlags = -1L;
  public ItemPhotosBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Two slots: the root at 0 and the image view at 1.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private ItemPhotosBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.joooonho.SelectableRoundedImageView) bindings[1]
        );
    // Clears the tag that marked the view for lookup now that the reference is held.
    this.ivPhoto.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // variable id of photoItem
    if (8 == variableId) {
      setPhotoItem((com.galbevo.model.PhotoItem) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setPhotoItem(@Nullable com.galbevo.model.PhotoItem PhotoItem) {
    this.mPhotoItem = PhotoItem;
    synchronized(this) {
      // ORs rather than assigns, so a pending full invalidation (0x2) is kept.
      mDirtyFlags |= 0x1L;
    }
    // Tells property-change listeners that photoItem changed before the views are refreshed.
    notifyPropertyChanged(8);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String photoItemPath = null;
    com.galbevo.model.PhotoItem photoItem = mPhotoItem;

    // Mask 0x3 covers both bits. For example, after invalidateAll the flags are 0x2, and 0x2 & 0x3
    // = 2, so the path is reread even though the item did not change.
    if ((dirtyFlags & 0x3L) != 0) {



        // A null item leaves photoItemPath null, and that null is still passed to loadImage.
        if (photoItem != null) {
          // read photoItem.path
          photoItemPath = photoItem.getPath();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {

        com.galbevo.util.BindingUtilKt.loadImage(this.ivPhoto, photoItemPath);
    }
  }
  /* flag mapping
        flag 0 (0x1L): photoItem
        flag 1 (0x2L): null
        flag mapping end*/
}
