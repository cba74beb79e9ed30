/*
 * Exposes the five views of the activity_photos layout as final fields: an allow button, an image
 * shown as btnAllow's neighbour in the layout, two lists for albums and photos, and a toolbar
 * view. The inflate overloads either inflate the layout through inflateInternal with the
 * activity_photos id or, in their shorter forms, first fill in the default binding component and
 * delegate. The bind overloads wrap a view that is already the root of that layout. All fields are
 * set once in the constructor, and the concrete subclass supplies them.
 */
package com.galbevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galbevo.R;

public abstract class ActivityPhotosBinding extends ViewDataBinding {
  @NonNull
  public final Button btnAllow;

  @NonNull
  public final ImageView ivNophoto;

  @NonNull
  public final RecyclerView rvAlbums;

  @NonNull
  public final RecyclerView rvPhotos;

  /**
   * Typed as a plain View, so only View methods are available on the toolbar without a cast.
   */
  @NonNull
  public final View toolbarPhotos;

  /**
   * The subclass passes the views in this parameter order, which differs from their slot order in
   * the mapped array, so the pairing depends on argument position here.
   */
  protected ActivityPhotosBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnAllow, ImageView ivNophoto, RecyclerView rvAlbums, RecyclerView rvPhotos,
      View toolbarPhotos) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAllow = btnAllow;
    this.ivNophoto = ivNophoto;
    this.rvAlbums = rvAlbums;
    this.rvPhotos = rvPhotos;
    this.toolbarPhotos = toolbarPhotos;
  }

  @NonNull
  public static ActivityPhotosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPhotosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a non-null root and attachToRoot true, the inflated layout is added to root; otherwise
    // it comes back unattached.
    return ViewDataBinding.<ActivityPhotosBinding>inflateInternal(inflater, R.layout.activity_photos, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPhotosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPhotosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false give an unattached root, so the caller attaches binding.getRoot()
    // itself.
    return ViewDataBinding.<ActivityPhotosBinding>inflateInternal(inflater, R.layout.activity_photos, null, false, component);
  }

  public static ActivityPhotosBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPhotosBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only when view is the root of an activity_photos layout.
    return (ActivityPhotosBinding)bind(component, view, R.layout.activity_photos);
  }
}
