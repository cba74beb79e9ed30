/*
 * Pairs typed view references of the style category item layout with a bindable StyleCategory and
 * supplies static ways to obtain the binding. The inflate overloads without a component fill in
 * DataBindingUtil's default component, and all of them reach inflateInternal with
 * R.layout.item_style_categories. bind instead wraps a view already inflated from that layout. How
 * the category reaches the thumbnail and name views is left to the subclass's setStyleItem.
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
import com.galbevo.model.StyleCategory;

/**
 * Binding for R.layout.item_style_categories: the card, the thumbnail and the name views, plus a
 * bindable StyleCategory.
 */
public abstract class ItemStyleCategoriesBinding extends ViewDataBinding {
  @NonNull
  public final CardView cvRootStylecategorie;

  @NonNull
  public final ImageView ivCategorie;

  @NonNull
  public final TextView tvCategorie;

  /**
   * Stored by setStyleItem in the subclass and read back by getStyleItem; it is null before the
   * first set.
   */
  @Bindable
  protected StyleCategory mStyleItem;

  protected ItemStyleCategoriesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cvRootStylecategorie, ImageView ivCategorie, TextView tvCategorie) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cvRootStylecategorie = cvRootStylecategorie;
    this.ivCategorie = ivCategorie;
    this.tvCategorie = tvCategorie;
  }

  /**
   * Null is allowed and clears the stored category.
   */
  public abstract void setStyleItem(@Nullable StyleCategory styleItem);

  @Nullable
  public StyleCategory getStyleItem() {
    return mStyleItem;
  }

  @NonNull
  public static ItemStyleCategoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemStyleCategoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passing attachToRoot true adds the inflated view to root; false only borrows root's layout
    // params.
    return ViewDataBinding.<ItemStyleCategoriesBinding>inflateInternal(inflater, R.layout.item_style_categories, root, attachToRoot, component);
  }

  @NonNull
  public static ItemStyleCategoriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemStyleCategoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the returned root is detached.
    return ViewDataBinding.<ItemStyleCategoriesBinding>inflateInternal(inflater, R.layout.item_style_categories, null, false, component);
  }

  public static ItemStyleCategoriesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemStyleCategoriesBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind resolves the binding for this view and layout, and the cast narrows it.
    return (ItemStyleCategoriesBinding)bind(component, view, R.layout.item_style_categories);
  }
}
