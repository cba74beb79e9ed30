/*
 * Gives typed access to the intro pager layout: the next button, the ViewPager and the dot
 * indicator. It also holds two bindable variables, the IntroViewModel and a ViewPager that the
 * click handler passes to it. The subclass implements the setters with dirty flags, and the
 * getters return the fields as last set. Inflate and bind overloads without a component use the
 * default one.
 */
package com.galbevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.galbevo.R;
import com.galbevo.ui.intro.IntroViewModel;
import com.tbuonomo.viewpagerdotsindicator.WormDotsIndicator;

public abstract class ActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final Button buttonNext;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final WormDotsIndicator wormDotsIndicator;

  /**
   * Receives the next-button click; while this is null, a click does nothing.
   */
  @Bindable
  protected IntroViewModel mIntroViewModel;

  /**
   * Separate from the viewPager field. The click handler reads this variable, so it stays null
   * unless it is set, even though the layout has its own ViewPager.
   */
  @Bindable
  protected ViewPager mViewPagerVm;

  protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button buttonNext, ViewPager viewPager, WormDotsIndicator wormDotsIndicator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonNext = buttonNext;
    this.viewPager = viewPager;
    this.wormDotsIndicator = wormDotsIndicator;
  }

  public abstract void setIntroViewModel(@Nullable IntroViewModel introViewModel);

  @Nullable
  public IntroViewModel getIntroViewModel() {
    return mIntroViewModel;
  }

  /**
   * The handler passes whatever is stored, null included, so set this before clicks if the view
   * model needs a pager.
   */
  public abstract void setViewPagerVm(@Nullable ViewPager viewPagerVm);

  @Nullable
  public ViewPager getViewPagerVm() {
    return mViewPagerVm;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, null, false, component);
  }

  /**
   * Wraps a view already inflated from activity_main.
   */
  public static ActivityMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMainBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityMainBinding)bind(component, view, R.layout.activity_main);
  }
}
