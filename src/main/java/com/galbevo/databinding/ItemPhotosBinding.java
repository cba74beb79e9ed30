/*
 * Exposes the single image view of the photo item layout, typed as SelectableRoundedImageView,
 * together with a bindable PhotoItem for subclasses to render. The static inflate and bind
 * overloads all resolve to R.layout.item_photos. Those without a component argument substitute
 * DataBindingUtil's default component before delegating.
 */
package com.galbevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galbevo.R;
import com.galbevo.model.PhotoItem;
import com.joooonho.SelectableRoundedImageView;

public abstract class ItemPhotosBinding extends ViewDataBinding {
  @NonNull
  public final SelectableRoundedImageView ivPhoto;

  /**
   * Set through the subclass setter and returned unchanged by getPhotoItem; it is null until set.
   */
  @Bindable
  protected PhotoItem mPhotoItem;

  protected ItemPhotosBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SelectableRoundedImageView ivPhoto) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivPhoto = ivPhoto;
  }

  /**
   * Null is accepted and clears the stored item.
   */
  public abstract void setPhotoItem(@Nullable PhotoItem photoItem);

  @Nullable
  public PhotoItem getPhotoItem() {
    return mPhotoItem;
  }

  @NonNull
  public static ItemPhotosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPhotosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated view is added to root or only takes root's layout
    // params.
    return ViewDataBinding.<ItemPhotosBinding>inflateInternal(inflater, R.layout.item_photos, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPhotosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPhotosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and false: the result is detached and carries no parent layout params.
    return ViewDataBinding.<ItemPhotosBinding>inflateInternal(inflater, R.layout.item_photos, null, false, component);
  }

  public static ItemPhotosBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPhotosBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the base binding found for this view and layout id to ItemPhotosBinding.
    return (ItemPhotosBinding)bind(component, view, R.layout.item_photos);
  }
}
