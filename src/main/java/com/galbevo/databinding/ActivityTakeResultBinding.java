/*
 * Declares the typed binding for the take-result layout: a use-photo button, a back image and the
 * image of the taken photo. It also holds one bindable view model, written only through the
 * abstract setter so the implementation can mark it dirty. Every inflate overload reaches
 * inflateInternal with activity_take_result, using either the caller's component or
 * DataBindingUtil's default. bind wraps a view already inflated from that layout.
 */
package com.galbevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galbevo.R;
import com.galbevo.ui.takenphotoresult.TakenPhotoResultViewModel;

public abstract class ActivityTakeResultBinding extends ViewDataBinding {
  @NonNull
  public final Button buttonUsePhoto;

  @NonNull
  public final ImageView imageViewBack;

  @NonNull
  public final ImageView imageViewTakenPhoto;

  /**
   * The field is protected so that only setViewModel changes it. getViewModel returns whatever was
   * last set, which may be null.
   */
  @Bindable
  protected TakenPhotoResultViewModel mViewModel;

  /**
   * The implementation passes views in this order, which differs from their slots: the button
   * comes from slot 2 and the back image from slot 1.
   */
  protected ActivityTakeResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button buttonUsePhoto, ImageView imageViewBack, ImageView imageViewTakenPhoto) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonUsePhoto = buttonUsePhoto;
    this.imageViewBack = imageViewBack;
    this.imageViewTakenPhoto = imageViewTakenPhoto;
  }

  public abstract void setViewModel(@Nullable TakenPhotoResultViewModel viewModel);

  @Nullable
  public TakenPhotoResultViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityTakeResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTakeResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityTakeResultBinding>inflateInternal(inflater, R.layout.activity_take_result, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTakeResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTakeResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root gets no parent layout params and stays unattached.
    return ViewDataBinding.<ActivityTakeResultBinding>inflateInternal(inflater, R.layout.activity_take_result, null, false, component);
  }

  public static ActivityTakeResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTakeResultBinding bind(@NonNull View view, @Nullable Object component) {
    // Use this only on a view inflated from activity_take_result.
    return (ActivityTakeResultBinding)bind(component, view, R.layout.activity_take_result);
  }
}
