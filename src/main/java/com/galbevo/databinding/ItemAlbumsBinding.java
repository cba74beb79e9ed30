/*
 * Declares the typed binding for the album list item, exposing the selector image and the
 * album-name text view as final fields and holding the bound AlbumItem. Every static inflate and
 * bind overload ends in a ViewDataBinding helper called with R.layout.item_albums. The overloads
 * without a component argument pass DataBindingUtil's default component. setAlbumItem is abstract;
 * the implementing class in this package stores the item and schedules a rebind.
 */
package com.galbevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galbevo.R;
import com.galbevo.model.AlbumItem;

public abstract class ItemAlbumsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivSelector;

  @NonNull
  public final TextView tvAlbumname;

  @Bindable
  protected AlbumItem mAlbumItem;

  protected ItemAlbumsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivSelector, TextView tvAlbumname) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivSelector = ivSelector;
    this.tvAlbumname = tvAlbumname;
  }

  public abstract void setAlbumItem(@Nullable AlbumItem albumItem);

  @Nullable
  public AlbumItem getAlbumItem() {
    return mAlbumItem;
  }

  @NonNull
  public static ItemAlbumsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies layout params for the inflated view; when attachToRoot is true the view is
    // also added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAlbumsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemAlbumsBinding>inflateInternal(inflater, R.layout.item_albums, root, attachToRoot, component);
  }

  @NonNull
  public static ItemAlbumsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAlbumsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching, so the root view gets no layout params from a
    // container.
    return ViewDataBinding.<ItemAlbumsBinding>inflateInternal(inflater, R.layout.item_albums, null, false, component);
  }

  public static ItemAlbumsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemAlbumsBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view inflated from item_albums; the cast relies on the library returning the
    // binding for that layout.
    return (ItemAlbumsBinding)bind(component, view, R.layout.item_albums);
  }
}
