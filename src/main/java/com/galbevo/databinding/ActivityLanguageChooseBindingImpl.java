/*
 * Binds the language chooser layout. Slots 2 to 4 come from the id table, slot 0 is the root, and
 * slot 1 is a TextView reached without an id entry whose text comes from the CacheManager
 * variable. Bit 0 of the dirty flags marks a new manager and bit 1 a full invalidation;
 * executeBindings refreshes the label when either bit is set.
 */
package com.galbevo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galbevo.R;

public class ActivityLanguageChooseBindingImpl extends ActivityLanguageChooseBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Slot numbers start at 2 because slots 0 and 1 hold the root and the label updated in
    // executeBindings.
    sViewsWithIds.put(R.id.imageViewBackButton, 2);
    sViewsWithIds.put(R.id.textViewLanguage, 3);
    sViewsWithIds.put(R.id.recyclerViewLanguages, 4);
  }
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
  @NonNull
  private final android.widget.TextView mboundView1;

  private long mDirtyFlags = -1L;
  public ActivityLanguageChooseBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 5 slots: the root, the bound label and three id-mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private ActivityLanguageChooseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[2]
        , (androidx.recyclerview.widget.RecyclerView) bindings[4]
        , (android.widget.TextView) bindings[3]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.TextView) bindings[1];
    this.mboundView1.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Sets only bit 1, which lies inside the 0x3 mask that executeBindings checks, so the
        // label is rebound even if no manager has been set.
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
    // variable id of cacheManager
    if (9 == variableId) {
      setCacheManager((com.teldetro.ares.helper.CacheManager) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setCacheManager(@Nullable com.teldetro.ares.helper.CacheManager CacheManager) {
    this.mCacheManager = CacheManager;
    synchronized(this) {
      // OR keeps a pending full invalidation. notifyPropertyChanged then tells this binding's
      // listeners that the cacheManager property changed.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(9);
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
    com.teldetro.ares.helper.CacheManager cacheManager = mCacheManager;
    java.lang.String cacheManagerGetStaticKeyOTHERSSCREENSELECTLANGUAGE = null;

    // Example: right after construction the flags are 0x2, and 0x2 & 0x3 is nonzero. With no
    // manager set, the string stays null and the label is given null.
    if ((dirtyFlags & 0x3L) != 0) {



        if (cacheManager != null) {
          // read cacheManager.getStaticKey("OTHERS_SCREEN_SELECT_LANGUAGE")
          cacheManagerGetStaticKeyOTHERSSCREENSELECTLANGUAGE = cacheManager.getStaticKey("OTHERS_SCREEN_SELECT_LANGUAGE");
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, cacheManagerGetStaticKeyOTHERSSCREENSELECTLANGUAGE);
    }
  }
  /* flag mapping
        flag 0 (0x1L): cacheManager
        flag 1 (0x2L): null
        flag mapping end*/
}
