/*
 * Gives typed access to the five views of the pager item layout: an interactive
 * ProgressableImageView, an intro image, a seek bar, a text view and an intro video view. It
 * declares no bindable variable, so it serves only as a holder of view references filled in by a
 * subclass constructor. The static inflate overloads all reach inflateInternal with
 * R.layout.layout_pager_item, and those without a component use DataBindingUtil's default. bind
 * wraps a view already inflated from that layout.
 */
package com.galbevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galbevo.R;
import com.galbevo.util.ProgressableImageView;

public abstract class LayoutPagerItemBinding extends ViewDataBinding {
  @NonNull
  public final ProgressableImageView imageViewInteractive;

  @NonNull
  public final ImageView imageViewIntro;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView textView;

  @NonNull
  public final VideoView videoViewIntro;

  /**
   * Stores each reference as given; the subclass decides which inflated view fills which argument.
   */
  protected LayoutPagerItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressableImageView imageViewInteractive, ImageView imageViewIntro, SeekBar seekBar,
      TextView textView, VideoView videoViewIntro) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageViewInteractive = imageViewInteractive;
    this.imageViewIntro = imageViewIntro;
    this.seekBar = seekBar;
    this.textView = textView;
    this.videoViewIntro = videoViewIntro;
  }

  @NonNull
  public static LayoutPagerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutPagerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the view is added to root; with false, root only provides layout
    // params.
    return ViewDataBinding.<LayoutPagerItemBinding>inflateInternal(inflater, R.layout.layout_pager_item, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutPagerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutPagerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and no attach: the returned root is detached.
    return ViewDataBinding.<LayoutPagerItemBinding>inflateInternal(inflater, R.layout.layout_pager_item, null, false, component);
  }

  public static LayoutPagerItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutPagerItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the base binding found for view and this layout id.
    return (LayoutPagerItemBinding)bind(component, view, R.layout.layout_pager_item);
  }
}
