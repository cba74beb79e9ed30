/*
 * Holds the eleven views of activity_share as public fields, among them an AspectRatioImageView,
 * plus two bindable variables: a ShareViewModel that the concrete binding uses to handle clicks,
 * and a Context. Both setters are abstract, so the concrete binding decides what each assignment
 * triggers, while the getters return the stored references. The static inflate and bind overloads
 * fill in the default binding component when none is given and resolve the activity_share layout.
 */
package com.galbevo.databinding;

import android.content.Context;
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
import com.galbevo.ui.edit.AspectRatioImageView;
import com.galbevo.ui.share.ShareViewModel;

public abstract class ActivityShareBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageViewReadyPhoto;

  /**
   * Typed as AspectRatioImageView, so that class's own methods are available without a cast.
   */
  @NonNull
  public final AspectRatioImageView imageViewReadyPhoto2;

  @NonNull
  public final ImageView imageViewWatermark;

  @NonNull
  public final ImageView imageViewWatermarkClose;

  @NonNull
  public final TextView textViewBack;

  @NonNull
  public final TextView textViewSave;

  @NonNull
  public final TextView textViewSaved;

  @NonNull
  public final TextView textViewShare;

  @NonNull
  public final TextView textViewShared;

  @NonNull
  public final TextView textViewStory;

  /**
   * Typed as a plain View; the concrete binding uses it only as a click target.
   */
  @NonNull
  public final View viewStoryContainer;

  /**
   * The concrete binding's click callbacks read this at click time; while it is null, those clicks
   * do nothing.
   */
  @Bindable
  protected ShareViewModel mViewModel;

  /**
   * The concrete binding only stores this value; its executeBindings never reads it.
   */
  @Bindable
  protected Context mContext;

  /**
   * The concrete binding passes the views in this parameter order, taking them from various slots
   * of its mapped array.
   */
  protected ActivityShareBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageViewReadyPhoto, AspectRatioImageView imageViewReadyPhoto2,
      ImageView imageViewWatermark, ImageView imageViewWatermarkClose, TextView textViewBack,
      TextView textViewSave, TextView textViewSaved, TextView textViewShare,
      TextView textViewShared, TextView textViewStory, View viewStoryContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageViewReadyPhoto = imageViewReadyPhoto;
    this.imageViewReadyPhoto2 = imageViewReadyPhoto2;
    this.imageViewWatermark = imageViewWatermark;
    this.imageViewWatermarkClose = imageViewWatermarkClose;
    this.textViewBack = textViewBack;
    this.textViewSave = textViewSave;
    this.textViewSaved = textViewSaved;
    this.textViewShare = textViewShare;
    this.textViewShared = textViewShared;
    this.textViewStory = textViewStory;
    this.viewStoryContainer = viewStoryContainer;
  }

  /**
   * A new model changes what later clicks call, without the listeners having to be attached again.
   */
  public abstract void setViewModel(@Nullable ShareViewModel viewModel);

  @Nullable
  public ShareViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setContext(@Nullable Context context);

  @Nullable
  public Context getContext() {
    return mContext;
  }

  @NonNull
  public static ActivityShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a non-null root and attachToRoot true, the layout is added to root; otherwise it is
    // returned unattached.
    return ViewDataBinding.<ActivityShareBinding>inflateInternal(inflater, R.layout.activity_share, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false give an unattached root for the caller to place.
    return ViewDataBinding.<ActivityShareBinding>inflateInternal(inflater, R.layout.activity_share, null, false, component);
  }

  public static ActivityShareBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityShareBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of an activity_share layout.
    return (ActivityShareBinding)bind(component, view, R.layout.activity_share);
  }
}
