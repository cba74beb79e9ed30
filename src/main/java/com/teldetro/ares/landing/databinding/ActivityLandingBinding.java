/*
 * Declares the view handle and vm variable for activity_landing, plus its factory methods. Each
 * inflate or bind overload without a component fills in DataBindingUtil's default component. It
 * then calls the overload that does the work with R.layout.activity_landing. The concrete
 * ActivityLandingBindingImpl supplies setVm.
 */
package com.teldetro.ares.landing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.teldetro.ares.landing.LandingViewModel;
import com.teldetro.ares.landing.R;

/**
 * Binding for R.layout.activity_landing: the frame the landing template is added to, plus the bindable LandingViewModel.
 */
public abstract class ActivityLandingBinding extends ViewDataBinding {
  /**
   * The single handle; ActivityLandingBindingImpl passes the layout's root view here.
   */
  @NonNull
  public final FrameLayout flContainer;

  /**
   * Written by setVm in ActivityLandingBindingImpl and read back by getVm.
   */
  @Bindable
  protected LandingViewModel mVm;

  protected ActivityLandingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flContainer = flContainer;
  }

  public abstract void setVm(@Nullable LandingViewModel vm);

  @Nullable
  public LandingViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static ActivityLandingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLandingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters, as in LayoutInflater.
    return ViewDataBinding.<ActivityLandingBinding>inflateInternal(inflater, R.layout.activity_landing, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLandingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLandingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent, so the view comes back detached.
    return ViewDataBinding.<ActivityLandingBinding>inflateInternal(inflater, R.layout.activity_landing, null, false, component);
  }

  public static ActivityLandingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLandingBinding bind(@NonNull View view, @Nullable Object component) {
    // The lookup runs through DataBinderMapperImpl with R.layout.activity_landing, so a view whose
    // tag is not "layout/activity_landing_0" throws there.
    return (ActivityLandingBinding)bind(component, view, R.layout.activity_landing);
  }
}
