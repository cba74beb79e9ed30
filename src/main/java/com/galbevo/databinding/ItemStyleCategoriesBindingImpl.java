/*
 * Fills the category card from a StyleCategory. setStyleItem records the item, sets dirty bit 0x1,
 * notifies listeners and schedules a rebind. executeBindings then reads the name and thumbnail and
 * pushes them to the text and image views. Bit 0x2 stands for a full invalidation and is set first
 * by the constructor. Only the card is found by id; the image and text views carry binding tags
 * and fill slots 1 and 2.
 */
package com.galbevo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galbevo.R;

public class ItemStyleCategoriesBindingImpl extends ItemStyleCategoriesBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // The card goes to slot 3, after the tagged views at 1 and 2, so slot indexes differ from the
    // order of the constructor arguments.
    sViewsWithIds.put(R.id.cv_root_stylecategorie, 3);
  }
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  private long mDirtyFlags = -1L;
  public ItemStyleCategoriesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Four slots: root, image, text and card.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private ItemStyleCategoriesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.cardview.widget.CardView) bindings[3]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.TextView) bindings[2]
        );
    // Lookup tags on the tagged views and the root are cleared once their references are held.
    this.ivCategorie.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.tvCategorie.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces any pending bits with the full-invalidation bit 0x2.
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
    // variable id of styleItem
    if (11 == variableId) {
      setStyleItem((com.galbevo.model.StyleCategory) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setStyleItem(@Nullable com.galbevo.model.StyleCategory StyleItem) {
    this.mStyleItem = StyleItem;
    synchronized(this) {
      // OR-ing in 0x1 keeps an already pending 0x2.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(11);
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
    java.lang.String styleItemName = null;
    com.galbevo.model.StyleCategory styleItem = mStyleItem;
    java.lang.String styleItemThumbnail = null;

    // Either bit under mask 0x3 rereads both properties. After setStyleItem alone the flags are
    // 0x1, and 0x1 & 0x3 = 1.
    if ((dirtyFlags & 0x3L) != 0) {



        // With a null item, both name and thumbnail stay null and are still applied: the text view
        // receives null and loadAssetImage receives a null path.
        if (styleItem != null) {
          // read styleItem.name
          styleItemName = styleItem.getName();
          // read styleItem.thumbnail
          styleItemThumbnail = styleItem.getThumbnail();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {

        com.galbevo.util.BindingUtilKt.loadAssetImage(this.ivCategorie, styleItemThumbnail);
        // The library adapter skips the set when the new text equals the current one.
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCategorie, styleItemName);
    }
  }
  /* flag mapping
        flag 0 (0x1L): styleItem
        flag 1 (0x2L): null
        flag mapping end*/
}
