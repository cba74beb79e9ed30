/*
 * Declares the typed binding for a crop option row, exposing a selector image, the option-name
 * text view and the bound CropCategoryOption. The inflate and bind overloads all reach a
 * ViewDataBinding helper called with R.layout.item_crop_options. The overloads without a component
 * argument substitute DataBindingUtil's default component. setOptionItem is abstract; the
 * implementing class in this package stores the option and requests a rebind, while getOptionItem
 * returns the stored value or null.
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
import com.galbevo.ui.edit.CropCategoryOption;

public abstract class ItemCropOptionsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivSelector;

  @NonNull
  public final TextView tvOptionName;

  @Bindable
  protected CropCategoryOption mOptionItem;

  protected ItemCropOptionsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivSelector, TextView tvOptionName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivSelector = ivSelector;
    this.tvOptionName = tvOptionName;
  }

  public abstract void setOptionItem(@Nullable CropCategoryOption optionItem);

  @Nullable
  public CropCategoryOption getOptionItem() {
    return mOptionItem;
  }

  @NonNull
  public static ItemCropOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root provides layout params for the inflated view; attachToRoot decides whether the view is
    // also added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCropOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemCropOptionsBinding>inflateInternal(inflater, R.layout.item_crop_options, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCropOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCropOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the root view is neither attached nor given container layout
    // params.
    return ViewDataBinding.<ItemCropOptionsBinding>inflateInternal(inflater, R.layout.item_crop_options, null, false, component);
  }

  public static ItemCropOptionsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCropOptionsBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view inflated from item_crop_options; the cast relies on the library returning the
    // binding for that layout.
    return (ItemCropOptionsBinding)bind(component, view, R.layout.item_crop_options);
  }
}
