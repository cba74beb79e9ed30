/*
 * Declares the typed binding for the take-photo layout: seven view references fixed at
 * construction and four bindable variables. The variables are read through getters but written
 * only through abstract setters, so the implementation can mark each one dirty and notify
 * observers. Every static inflate overload ends in inflateInternal with activity_take_photo,
 * passing either the caller's component or DataBindingUtil's default. bind instead wraps a view
 * that already came from that layout. A caller inflates or binds, then sets the variables, and the
 * implementation wires the clicks to the view model.
 */
package com.galbevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galbevo.R;
import com.galbevo.model.FlashModeItem;
import com.galbevo.ui.takephoto.TakePhotoActivity;
import com.galbevo.ui.takephoto.TakePhotoViewModel;

public abstract class ActivityTakePhotoBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageViewBack;

  @NonNull
  public final ImageView imageViewFlash;

  @NonNull
  public final ImageView imageViewSwitchCamera;

  @NonNull
  public final ImageView imageViewTakePhoto;

  @NonNull
  public final PreviewView previewView;

  @NonNull
  public final RecyclerView recyclerViewFlash;

  @NonNull
  public final View viewContainerFlashMenu;

  /**
   * The bindable fields are protected, so only the setters below change them. The getters just
   * return the stored value and do not trigger a rebind.
   */
  @Bindable
  protected TakePhotoActivity mActivity;

  @Bindable
  protected FlashModeItem mFlashModeItem;

  /**
   * This is held separately from the previewView field above, and nothing here makes the two the
   * same object.
   */
  @Bindable
  protected PreviewView mPreviewViewVm;

  @Bindable
  protected TakePhotoViewModel mViewModel;

  /**
   * The implementation passes views already cast, in this parameter order rather than their slot
   * order. A mismatch would store the wrong view in a field.
   */
  protected ActivityTakePhotoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageViewBack, ImageView imageViewFlash, ImageView imageViewSwitchCamera,
      ImageView imageViewTakePhoto, PreviewView previewView, RecyclerView recyclerViewFlash,
      View viewContainerFlashMenu) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageViewBack = imageViewBack;
    this.imageViewFlash = imageViewFlash;
    this.imageViewSwitchCamera = imageViewSwitchCamera;
    this.imageViewTakePhoto = imageViewTakePhoto;
    this.previewView = previewView;
    this.recyclerViewFlash = recyclerViewFlash;
    this.viewContainerFlashMenu = viewContainerFlashMenu;
  }

  public abstract void setActivity(@Nullable TakePhotoActivity activity);

  @Nullable
  public TakePhotoActivity getActivity() {
    return mActivity;
  }

  public abstract void setFlashModeItem(@Nullable FlashModeItem flashModeItem);

  @Nullable
  public FlashModeItem getFlashModeItem() {
    return mFlashModeItem;
  }

  public abstract void setPreviewViewVm(@Nullable PreviewView previewViewVm);

  @Nullable
  public PreviewView getPreviewViewVm() {
    return mPreviewViewVm;
  }

  public abstract void setViewModel(@Nullable TakePhotoViewModel viewModel);

  @Nullable
  public TakePhotoViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityTakePhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // If a parent is passed with attachToRoot false, the root view gets that parent's layout
    // params but is not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTakePhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityTakePhotoBinding>inflateInternal(inflater, R.layout.activity_take_photo, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTakePhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTakePhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so no parent layout params apply and the view is left unattached.
    return ViewDataBinding.<ActivityTakePhotoBinding>inflateInternal(inflater, R.layout.activity_take_photo, null, false, component);
  }

  public static ActivityTakePhotoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTakePhotoBinding bind(@NonNull View view, @Nullable Object component) {
    // Use this only on a view inflated from activity_take_photo.
    return (ActivityTakePhotoBinding)bind(component, view, R.layout.activity_take_photo);
  }
}
