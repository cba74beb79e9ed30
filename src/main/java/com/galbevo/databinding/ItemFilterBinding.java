/*
 * Holds typed references to the three views of the filter item layout and a bindable
 * FilterThumbnailItem. It also offers static factories that inflate that layout or attach to a
 * view already inflated from it. Each inflate overload without a component argument fills in
 * DataBindingUtil's default component and funnels into inflateInternal with R.layout.item_filter.
 * The bind pair reaches the same layout through ViewDataBinding.bind. Subclasses supply
 * setFilterItem and so decide how the stored item reaches the views.
 */
package com.galbevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galbevo.R;
import com.galbevo.model.FilterThumbnailItem;

public abstract class ItemFilterBinding extends ViewDataBinding {
  @NonNull
  public final CardView cvRootFilter;

  @NonNull
  public final ImageView ivFilter;

  @NonNull
  public final TextView tvFilterNone;

  /**
   * Written by the subclass setter and returned as is by getFilterItem; it stays null until the
   * first set.
   */
  @Bindable
  protected FilterThumbnailItem mFilterItem;

  protected ItemFilterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cvRootFilter, ImageView ivFilter, TextView tvFilterNone) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cvRootFilter = cvRootFilter;
    this.ivFilter = ivFilter;
    this.tvFilterNone = tvFilterNone;
  }

  /**
   * Null is accepted and clears the stored item.
   */
  public abstract void setFilterItem(@Nullable FilterThumbnailItem filterItem);

  @Nullable
  public FilterThumbnailItem getFilterItem() {
    return mFilterItem;
  }

  @NonNull
  public static ItemFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // layout params and the view comes back detached.
    return ViewDataBinding.<ItemFilterBinding>inflateInternal(inflater, R.layout.item_filter, root, attachToRoot, component);
  }

  @NonNull
  public static ItemFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned root has no parent layout params and is not
    // attached anywhere.
    return ViewDataBinding.<ItemFilterBinding>inflateInternal(inflater, R.layout.item_filter, null, false, component);
  }

  public static ItemFilterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemFilterBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind resolves the binding for this view and the item_filter layout id; the cast
    // narrows it to this type.
    return (ItemFilterBinding)bind(component, view, R.layout.item_filter);
  }
}
