/*
 * Gives typed access to the photo crop layout: close and done image views, mirror and rotate
 * controls, a background image, the crop preview, and two lists, one for categories and one for
 * options. The constructor stores each view once in a final field. The layout has no variables, so
 * the class offers only views and factory methods. Inflate and bind without a component pass the
 * default component to the deprecated overloads, which load activity_photo_crop through the
 * data-binding runtime.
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

public abstract class ActivityPhotoCropBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView btnCropClose;

  @NonNull
  public final android.widget.ImageView btnCropDone;

  @NonNull
  public final android.widget.ImageView btnMirror;

  @NonNull
  public final android.widget.ImageView btnRotateLeft;

  @NonNull
  public final android.widget.ImageView btnRotateRight;

  @NonNull
  public final android.widget.ImageView ivBgCrop;

  /**
   * Declared as the app's AspectRatioImageView, so the subclass must cast this slot to that type.
   */
  @NonNull
  public final com.galbevo.ui.edit.AspectRatioImageView ivCropImage;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvCropCategories;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvCropOptions;

  /**
   * The parameter order is fixed, and the subclass passes its binding slots 1 to 9 in exactly this
   * order.
   */
  protected ActivityPhotoCropBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView btnCropClose, android.widget.ImageView btnCropDone, android.widget.ImageView btnMirror, android.widget.ImageView btnRotateLeft, android.widget.ImageView btnRotateRight, android.widget.ImageView ivBgCrop, com.galbevo.ui.edit.AspectRatioImageView ivCropImage, androidx.recyclerview.widget.RecyclerView rvCropCategories, androidx.recyclerview.widget.RecyclerView rvCropOptions) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCropClose = btnCropClose;
    this.btnCropDone = btnCropDone;
    this.btnMirror = btnMirror;
    this.btnRotateLeft = btnRotateLeft;
    this.btnRotateRight = btnRotateRight;
    this.ivBgCrop = ivBgCrop;
    this.ivCropImage = ivCropImage;
    this.rvCropCategories = rvCropCategories;
    this.rvCropOptions = rvCropOptions;
  }

  /**
   * With attachToRoot false, the new view stays detached, and root only supplies layout
   * parameters.
   */
  @NonNull
  public static ActivityPhotoCropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPhotoCropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPhotoCropBinding>inflateInternal(inflater, R.layout.activity_photo_crop, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and does not attach the view.
   */
  @NonNull
  public static ActivityPhotoCropBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPhotoCropBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityPhotoCropBinding>inflateInternal(inflater, R.layout.activity_photo_crop, null, false, component);
  }

  /**
   * Binds to a view already built from activity_photo_crop instead of inflating a new one.
   */
  public static ActivityPhotoCropBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPhotoCropBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityPhotoCropBinding)bind(component, view, R.layout.activity_photo_crop);
  }
}
