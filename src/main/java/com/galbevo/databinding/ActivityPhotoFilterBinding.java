/*
 * Exposes the two views of the activity_photo_filter layout, the main photo image and the filter
 * list, as final fields, and offers static ways to obtain the binding either by inflating that
 * layout or by wrapping a view that is already its root. Every inflate overload ends in
 * inflateInternal with the activity_photo_filter layout id, and each bind overload hands the view
 * and that id to the base class, which builds the concrete binding. The shorter forms fill in the
 * default binding component, so callers need not supply one.
 */
package com.galbevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galbevo.R;

public abstract class ActivityPhotoFilterBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageViewMainPhoto;

  @NonNull
  public final RecyclerView recyclerViewFilter;

  /**
   * Called by the concrete subclass once the layout's views have been located; the two views
   * arrive already cast and stay fixed for the binding's lifetime.
   */
  protected ActivityPhotoFilterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageViewMainPhoto, RecyclerView recyclerViewFilter) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageViewMainPhoto = imageViewMainPhoto;
    this.recyclerViewFilter = recyclerViewFilter;
  }

  @NonNull
  public static ActivityPhotoFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPhotoFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is non-null and attachToRoot is true, the inflated layout is added to root; with
    // attachToRoot false it is returned unattached.
    return ViewDataBinding.<ActivityPhotoFilterBinding>inflateInternal(inflater, R.layout.activity_photo_filter, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPhotoFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPhotoFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false mean the returned root view is attached nowhere, so the caller must
    // add binding.getRoot() itself.
    return ViewDataBinding.<ActivityPhotoFilterBinding>inflateInternal(inflater, R.layout.activity_photo_filter, null, false, component);
  }

  public static ActivityPhotoFilterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPhotoFilterBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of an activity_photo_filter layout, because the
    // base class picks the binding class from that layout id.
    return (ActivityPhotoFilterBinding)bind(component, view, R.layout.activity_photo_filter);
  }
}
