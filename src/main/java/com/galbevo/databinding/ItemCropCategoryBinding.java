/*
 * Declares the typed binding for the crop category list item, exposing its single image view and
 * the bound CropCategory. Every inflate and bind overload resolves to a ViewDataBinding helper
 * called with R.layout.item_crop_category, and the overloads without a component argument pass
 * DataBindingUtil's default component. setItem is abstract, and getItem returns the last stored
 * item, or null.
 */
package com.galbevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galbevo.R;
import com.galbevo.ui.edit.CropCategory;

public abstract class ItemCropCategoryBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivCropCategory;

  @Bindable
  protected CropCategory mItem;

  protected ItemCropCategoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivCropCategory) {
    super(_bindingComponent, _root, _localFieldCount);
    // The image reference comes from the subclass's bindings array and is final, so it stays fixed
    // for the life of the binding.
    this.ivCropCategory = ivCropCategory;
  }

  public abstract void setItem(@Nullable CropCategory item);

  @Nullable
  public CropCategory getItem() {
    return mItem;
  }

  @NonNull
  public static ItemCropCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root provides layout params for the inflated view; attachToRoot decides whether the view is
    // also added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCropCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemCropCategoryBinding>inflateInternal(inflater, R.layout.item_crop_category, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCropCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCropCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the inflated root gets no layout params from a container and is not
    // attached.
    return ViewDataBinding.<ItemCropCategoryBinding>inflateInternal(inflater, R.layout.item_crop_category, null, false, component);
  }

  public static ItemCropCategoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCropCategoryBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view inflated from item_crop_category; the cast relies on the library returning
    // the binding for that layout.
    return (ItemCropCategoryBinding)bind(component, view, R.layout.item_crop_category);
  }
}
