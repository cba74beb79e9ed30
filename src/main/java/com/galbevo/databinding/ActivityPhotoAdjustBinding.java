/*
 * Gives typed access to the photo adjust layout: the preview image, the cancel and done image
 * views, a background image, the adjustment list and the intensity label. The constructor stores
 * each one in a final field. The layout declares no variables, so there are no setters. The
 * inflate and bind overloads without a component call the deprecated overloads with the default
 * component, which load activity_photo_adjust.
 */
package com.galbevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galbevo.R;

public abstract class ActivityPhotoAdjustBinding extends ViewDataBinding {
  @NonNull
  public final com.galbevo.ui.edit.AspectRatioImageView imageViewAdjustPhoto;

  @NonNull
  public final android.widget.ImageView ivAdjustCancel;

  @NonNull
  public final android.widget.ImageView ivAdjustDone;

  @NonNull
  public final android.widget.ImageView ivBgAdjust;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerViewAdjust;

  @NonNull
  public final android.widget.TextView tvAdjustIntensity;

  /**
   * The subclass passes the views in this order after casting each slot of its binding array to
   * the matching type.
   */
  protected ActivityPhotoAdjustBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.galbevo.ui.edit.AspectRatioImageView imageViewAdjustPhoto, android.widget.ImageView ivAdjustCancel, android.widget.ImageView ivAdjustDone, android.widget.ImageView ivBgAdjust, androidx.recyclerview.widget.RecyclerView recyclerViewAdjust, android.widget.TextView tvAdjustIntensity) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageViewAdjustPhoto = imageViewAdjustPhoto;
    this.ivAdjustCancel = ivAdjustCancel;
    this.ivAdjustDone = ivAdjustDone;
    this.ivBgAdjust = ivBgAdjust;
    this.recyclerViewAdjust = recyclerViewAdjust;
    this.tvAdjustIntensity = tvAdjustIntensity;
  }

  /**
   * With attachToRoot false, the parent only supplies layout parameters, and the caller attaches
   * the returned view.
   */
  @NonNull
  public static ActivityPhotoAdjustBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPhotoAdjustBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPhotoAdjustBinding>inflateInternal(inflater, R.layout.activity_photo_adjust, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and does not attach the view.
   */
  @NonNull
  public static ActivityPhotoAdjustBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPhotoAdjustBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityPhotoAdjustBinding>inflateInternal(inflater, R.layout.activity_photo_adjust, null, false, component);
  }

  /**
   * Wraps a view that already holds activity_photo_adjust instead of inflating a new copy.
   */
  public static ActivityPhotoAdjustBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPhotoAdjustBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityPhotoAdjustBinding)bind(component, view, R.layout.activity_photo_adjust);
  }
}
