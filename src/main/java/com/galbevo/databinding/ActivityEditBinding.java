/*
 * Gives typed access to the edit screen's inflated layout. The constructor receives each view
 * already found by the subclass and keeps it in a final field, so callers use the fields instead
 * of looking views up by id. Both inflating and binding to an existing view go through the
 * data-binding runtime with the default component, which returns the concrete subclass for
 * activity_edit.
 */
package com.galbevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galbevo.R;
import com.galbevo.ui.edit.AspectRatioImageView;

/**
 * Binding for activity_edit: the toolbar (back, share and its premium lock), the result image, the style
 * intensity label and slider, and the style, filter and option strips. The layout declares no variables.
 */
public abstract class ActivityEditBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBackEdit;

  @NonNull
  public final AspectRatioImageView ivFinal;

  @NonNull
  public final ImageView ivPremiumLock;

  @NonNull
  public final ImageView ivShareEdit;

  @NonNull
  public final RecyclerView rvEditOptions;

  @NonNull
  public final RecyclerView rvFilters;

  @NonNull
  public final RecyclerView rvStyles;

  @NonNull
  public final SeekBar sbIntensity;

  @NonNull
  public final TextView tvMenuIntensity;

  /**
   * The subclass passes the views in exactly this parameter order, and _localFieldCount is the
   * number of observable fields it tracks.
   */
  protected ActivityEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBackEdit,
      AspectRatioImageView ivFinal,
      ImageView ivPremiumLock,
      ImageView ivShareEdit,
      RecyclerView rvEditOptions,
      RecyclerView rvFilters,
      RecyclerView rvStyles,
      SeekBar sbIntensity,
      TextView tvMenuIntensity) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBackEdit = ivBackEdit;
    this.ivFinal = ivFinal;
    this.ivPremiumLock = ivPremiumLock;
    this.ivShareEdit = ivShareEdit;
    this.rvEditOptions = rvEditOptions;
    this.rvFilters = rvFilters;
    this.rvStyles = rvStyles;
    this.sbIntensity = sbIntensity;
    this.tvMenuIntensity = tvMenuIntensity;
  }

  /**
   * With attachToRoot false, the parent only supplies layout parameters, and the caller adds the
   * returned root view itself.
   */
  @NonNull
  public static ActivityEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ActivityEditBinding>inflateInternal(inflater, R.layout.activity_edit, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container.
   */
  @NonNull
  public static ActivityEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Wraps a view already inflated from activity_edit instead of inflating a new copy.
   */
  public static ActivityEditBinding bind(@NonNull View view) {
    return (ActivityEditBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_edit);
  }
}
