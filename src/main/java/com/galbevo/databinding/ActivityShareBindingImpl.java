/*
 * Routes six clicks on the share screen to the ShareViewModel. Six listeners, each a lambda
 * carrying a fixed source id from 1 to 6, are attached in the first binding pass. Each click goes
 * through _internalCallbackOnClick, which reads the current view model and chooses its method by
 * source id. Slots 1 to 6 of the mapped array are the clickable views, found through their layout
 * tags, and slots 7 to 11 are found by id. setViewModel marks 0x1 and requests a rebind,
 * setContext only stores its value, and invalidateAll sets 0x4, the one bit that executeBindings
 * acts on.
 */
package com.galbevo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galbevo.R;

public class ActivityShareBindingImpl extends ActivityShareBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Numbering starts at 7 because slots 1 to 6 hold the clickable views, which are located
    // through their binding tags rather than by id.
    sViewsWithIds.put(R.id.imageViewReadyPhoto, 7);
    sViewsWithIds.put(R.id.imageViewReadyPhoto2, 8);
    sViewsWithIds.put(R.id.textViewStory, 9);
    sViewsWithIds.put(R.id.textViewSaved, 10);
    sViewsWithIds.put(R.id.textViewShared, 11);
  }
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
  /**
   * Each listener is created once per binding and passes its own number; the switch in
   * _internalCallbackOnClick must use the same numbers.
   */
  @Nullable
  private final android.view.View.OnClickListener mCallback1 = v -> _internalCallbackOnClick(1, v);
  @Nullable
  private final android.view.View.OnClickListener mCallback2 = v -> _internalCallbackOnClick(2, v);
  @Nullable
  private final android.view.View.OnClickListener mCallback3 = v -> _internalCallbackOnClick(3, v);
  @Nullable
  private final android.view.View.OnClickListener mCallback4 = v -> _internalCallbackOnClick(4, v);
  @Nullable
  private final android.view.View.OnClickListener mCallback5 = v -> _internalCallbackOnClick(5, v);
  @Nullable
  private final android.view.View.OnClickListener mCallback6 = v -> _internalCallbackOnClick(6, v);

  private long mDirtyFlags = -1L;
  public ActivityShareBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Twelve slots: the root at 0, the six tagged clickable views at 1 to 6 and the five id-mapped
    // views at 7 to 11.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }
  private ActivityShareBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[7]
        , (com.galbevo.ui.edit.AspectRatioImageView) bindings[8]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[9]
        , (android.view.View) bindings[6]
        );
    // Tags on the views found by tag, and on the root, are cleared once mapping is done, leaving
    // the tag slots free.
    this.imageViewWatermark.setTag(null);
    this.imageViewWatermarkClose.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.textViewBack.setTag(null);
    this.textViewSave.setTag(null);
    this.textViewShare.setTag(null);
    this.viewStoryContainer.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x4 is the only bit that executeBindings tests, so this call is what attaches the click
        // listeners; the constructor's call ensures they are attached on the first pass.
        mDirtyFlags = 0x4L;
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
    // variable id of viewModel
    if (2 == variableId) {
      setViewModel((com.galbevo.ui.share.ShareViewModel) variable);
    }
    // variable id of context
    else if (13 == variableId) {
      setContext((android.content.Context) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable com.galbevo.ui.share.ShareViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // The flag and the rebind lead to no view updates, because executeBindings tests only 0x4;
      // the new model takes effect on the next click, since the callbacks read mViewModel at that
      // moment.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(2);
    super.requestRebind();
  }

  @Override
  public void setContext(@Nullable android.content.Context Context) {
    // There is no dirty flag, no notifyPropertyChanged and no rebind; the context is only kept for
    // getContext.
    this.mContext = Context;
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
    // The click listeners are set once; each reads the view model when it is clicked.
    if ((dirtyFlags & 0x4L) != 0) {
        // For example, a tap on textViewBack runs mCallback1, which calls
        // _internalCallbackOnClick(1, v) and so viewModel.backPress().
        this.textViewBack.setOnClickListener(mCallback1);
        this.imageViewWatermark.setOnClickListener(mCallback2);
        this.imageViewWatermarkClose.setOnClickListener(mCallback3);
        this.textViewSave.setOnClickListener(mCallback4);
        this.textViewShare.setOnClickListener(mCallback5);
        this.viewStoryContainer.setOnClickListener(mCallback6);
    }
  }

  /**
   * mViewModel is read once into a local, so a concurrent setViewModel cannot swap the model
   * partway through a call; callbackArg_0, the clicked view, is not used.
   */
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    com.galbevo.ui.share.ShareViewModel viewModel = mViewModel;
    if (viewModel == null) {
      // A click that arrives before a view model is set, or after it is set to null, is dropped.
      return;
    }
    // An id outside 1 to 6 matches no case and does nothing.
    switch(sourceId) {
      case 1: {
        viewModel.backPress();
        break;
      }
      // The watermark image (2) and its close icon (3) both lead to the same method.
      case 2:
      case 3: {
        viewModel.waterMarkClick();
        break;
      }
      case 4: {
        // The three share buttons differ only in the two flags: save passes (true, false), share
        // (false, false) and the story container (false, true).
        viewModel.shareOrSaveClicked(true, false);
        break;
      }
      case 5: {
        viewModel.shareOrSaveClicked(false, false);
        break;
      }
      case 6: {
        viewModel.shareOrSaveClicked(false, true);
        break;
      }
    }
  }
  /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): context
        flag 2 (0x4L): null
    flag mapping end*/
}
