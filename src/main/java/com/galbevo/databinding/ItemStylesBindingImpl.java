/*
 * Renders a Style into its list item: the thumbnail goes to the style image, and the isNew flag
 * shows or hides the new-badge icon and label together. setStyleItem stores the item, sets dirty
 * bit 0x1, notifies listeners and schedules a rebind, while invalidateAll sets bit 0x2.
 * executeBindings takes and clears both bits under this object's monitor and applies every value
 * when either is set. Five views are looked up by id and the rest by binding tag, giving nine
 * slots with the root at 0.
 */
package com.galbevo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galbevo.R;

public class ItemStylesBindingImpl extends ItemStylesBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Id-found views take slots 4 to 8, after the tagged root, image, badge icon and label at
    // slots 0 to 3.
    sViewsWithIds.put(R.id.ll_container, 4);
    sViewsWithIds.put(R.id.cv_style_item_root, 5);
    sViewsWithIds.put(R.id.iv_premium_bg, 6);
    sViewsWithIds.put(R.id.iv_premium_icon, 7);
    sViewsWithIds.put(R.id.iv_arrow, 8);
  }

  private long mDirtyFlags = -1L;
  public ItemStylesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Nine slots: 0 to 3 found by tag, 4 to 8 by id.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private ItemStylesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (androidx.cardview.widget.CardView) bindings[5]
        , (android.widget.ImageView) bindings[8]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.ImageView) bindings[6]
        , (android.widget.ImageView) bindings[7]
        , (android.widget.ImageView) bindings[1]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
        , (android.widget.TextView) bindings[3]
        );
    // Clears the lookup tags of the four tagged views, including the root.
    this.clStyleItemRoot.setTag(null);
    this.ivIsnewIcon.setTag(null);
    this.ivStyle.setTag(null);
    this.tvIsnew.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // A plain assignment: any pending 0x1 is absorbed, since 0x2 rebinds everything.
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
      setStyleItem((com.galbevo.model.Style) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setStyleItem(@Nullable com.galbevo.model.Style StyleItem) {
    this.mStyleItem = StyleItem;
    synchronized(this) {
      // The OR keeps a pending 0x2.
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
    // Stays 0 when neither dirty bit is set, but in that case it is never applied.
    int styleItemIsNewViewVISIBLEViewINVISIBLE = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.galbevo.model.Style styleItem = mStyleItem;
    boolean styleItemIsNew = false;
    java.lang.String styleItemThumbnail = null;

    if ((dirtyFlags & 0x3L) != 0) {



        // A null item leaves isNew false and the thumbnail null, so the badge is hidden and
        // loadAssetImage gets a null path.
        if (styleItem != null) {
          // read styleItem.isNew
          styleItemIsNew = styleItem.isNew();
          // read styleItem.thumbnail
          styleItemThumbnail = styleItem.getThumbnail();
        }
        if((dirtyFlags & 0x3L) != 0) {
            if(styleItemIsNew) {
                    dirtyFlags |= 0x8L;
            }
            else {
                    dirtyFlags |= 0x4L;
            }
        }


        // read styleItem.isNew ? View.VISIBLE : View.INVISIBLE
        styleItemIsNewViewVISIBLEViewINVISIBLE = ((styleItemIsNew) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
    }
    // Both badge views get the same value, so they always appear or disappear together. INVISIBLE
    // rather than GONE keeps their space in the layout. For example, isNew true gives VISIBLE (0)
    // on both, and false gives INVISIBLE (4).
    if ((dirtyFlags & 0x3L) != 0) {

        this.ivIsnewIcon.setVisibility(styleItemIsNewViewVISIBLEViewINVISIBLE);
        com.galbevo.util.BindingUtilKt.loadAssetImage(this.ivStyle, styleItemThumbnail);
        this.tvIsnew.setVisibility(styleItemIsNewViewVISIBLEViewINVISIBLE);
    }
  }
  /* flag mapping
        flag 0 (0x1L): styleItem
        flag 1 (0x2L): null
        flag 2 (0x4L): styleItem.isNew() ? View.VISIBLE : View.INVISIBLE
        flag 3 (0x8L): styleItem.isNew() ? View.VISIBLE : View.INVISIBLE
        flag mapping end*/
}
