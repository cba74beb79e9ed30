/*
 * Gives direct access to nine views of the style list item and a bindable Style for subclasses to
 * render. The views are two constraint containers, a card, five image views and a text view. The
 * constructor only stores the references it is given; which inflated view fills which slot is
 * decided by the subclass. All static factories resolve to R.layout.item_styles, and the overloads
 * without a component use DataBindingUtil's default one.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galbevo.R;
import com.galbevo.model.Style;

public abstract class ItemStylesBinding extends ViewDataBinding {
  /**
   * Root container of the item; the subclass fills it from binding slot 0.
   */
  @NonNull
  public final ConstraintLayout clStyleItemRoot;

  @NonNull
  public final CardView cvStyleItemRoot;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivIsnewIcon;

  @NonNull
  public final ImageView ivPremiumBg;

  @NonNull
  public final ImageView ivPremiumIcon;

  @NonNull
  public final ImageView ivStyle;

  @NonNull
  public final ConstraintLayout llContainer;

  @NonNull
  public final TextView tvIsnew;

  /**
   * Held for the subclass to bind; getStyleItem returns it as is, and it is null until set.
   */
  @Bindable
  protected Style mStyleItem;

  protected ItemStylesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clStyleItemRoot, CardView cvStyleItemRoot, ImageView ivArrow,
      ImageView ivIsnewIcon, ImageView ivPremiumBg, ImageView ivPremiumIcon, ImageView ivStyle,
      ConstraintLayout llContainer, TextView tvIsnew) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clStyleItemRoot = clStyleItemRoot;
    this.cvStyleItemRoot = cvStyleItemRoot;
    this.ivArrow = ivArrow;
    this.ivIsnewIcon = ivIsnewIcon;
    this.ivPremiumBg = ivPremiumBg;
    this.ivPremiumIcon = ivPremiumIcon;
    this.ivStyle = ivStyle;
    this.llContainer = llContainer;
    this.tvIsnew = tvIsnew;
  }

  public abstract void setStyleItem(@Nullable Style styleItem);

  @Nullable
  public Style getStyleItem() {
    return mStyleItem;
  }

  @NonNull
  public static ItemStylesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemStylesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the result to root; false only takes root's layout params.
    return ViewDataBinding.<ItemStylesBinding>inflateInternal(inflater, R.layout.item_styles, root, attachToRoot, component);
  }

  @NonNull
  public static ItemStylesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemStylesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the returned view is detached.
    return ViewDataBinding.<ItemStylesBinding>inflateInternal(inflater, R.layout.item_styles, null, false, component);
  }

  public static ItemStylesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemStylesBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the base binding for this view and the item_styles layout id.
    return (ItemStylesBinding)bind(component, view, R.layout.item_styles);
  }
}
