/*
 * Concrete binding for the edit layout. A static table maps nine view ids to slots 1 to 9 of the
 * array that mapBindings fills, and slot 0 holds the root ConstraintLayout. The private
 * constructor hands those slots to the parent in its parameter order. The layout has no
 * expressions, so the dirty flag only records that a first pass is pending, and executeBindings
 * just clears it.
 */
package com.galbevo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galbevo.R;

public class ActivityEditBindingImpl extends ActivityEditBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Each slot number must agree with the cast in the private constructor. For example, iv_final
    // is slot 4, which is passed as the AspectRatioImageView argument.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iv_back_edit, 1);
    sViewsWithIds.put(R.id.iv_share_edit, 2);
    sViewsWithIds.put(R.id.iv_premium_lock, 3);
    sViewsWithIds.put(R.id.iv_final, 4);
    sViewsWithIds.put(R.id.tv_menu_intensity, 5);
    sViewsWithIds.put(R.id.sb_intensity, 6);
    sViewsWithIds.put(R.id.rv_styles, 7);
    sViewsWithIds.put(R.id.rv_filters, 8);
    sViewsWithIds.put(R.id.rv_edit_options, 9);
  }
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  private long mDirtyFlags = -1L;
  public ActivityEditBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 10 is the array size: the root at index 0 plus the nine id-mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  private ActivityEditBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (com.galbevo.ui.edit.AspectRatioImageView) bindings[4]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.ImageView) bindings[2]
        , (androidx.recyclerview.widget.RecyclerView) bindings[9]
        , (androidx.recyclerview.widget.RecyclerView) bindings[8]
        , (androidx.recyclerview.widget.RecyclerView) bindings[7]
        , (android.widget.SeekBar) bindings[6]
        , (android.widget.TextView) bindings[5]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // mapBindings has already read the root's tag, so it is cleared before setRootTag attaches
    // this binding to the root.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0 is the only flag here, and it stands for a full rebind.
        mDirtyFlags = 0x1L;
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
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Takes and resets the flags under the lock. No views need updating, so this only ends the
    // pending state that hasPendingBindings reports.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }
  /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
