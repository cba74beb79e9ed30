/*
 * Gives typed access to the language chooser layout: three views in final fields plus one bindable
 * variable, the CacheManager that a label reads its text from. The subclass implements the setter
 * and schedules the rebind, while the getter only returns the stored field. The inflate and bind
 * overloads without a component argument call the deprecated overloads with the default component,
 * and those run the data-binding runtime against activity_language_choose.
 */
package com.galbevo.databinding;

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
import androidx.recyclerview.widget.RecyclerView;

import com.galbevo.R;
import com.teldetro.ares.helper.CacheManager;

public abstract class ActivityLanguageChooseBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageViewBackButton;

  @NonNull
  public final RecyclerView recyclerViewLanguages;

  @NonNull
  public final TextView textViewLanguage;

  /**
   * Written only by setCacheManager in the subclass and read in executeBindings; it stays null
   * until a manager is set.
   */
  @Bindable
  protected CacheManager mCacheManager;

  protected ActivityLanguageChooseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageViewBackButton, RecyclerView recyclerViewLanguages, TextView textViewLanguage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageViewBackButton = imageViewBackButton;
    this.recyclerViewLanguages = recyclerViewLanguages;
    this.textViewLanguage = textViewLanguage;
  }

  /**
   * An implementation must store the value, mark it dirty and schedule a rebind, or the label will
   * not change.
   */
  public abstract void setCacheManager(@Nullable CacheManager cacheManager);

  @Nullable
  public CacheManager getCacheManager() {
    return mCacheManager;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters, and the caller adds the
   * returned view.
   */
  @NonNull
  public static ActivityLanguageChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLanguageChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLanguageChooseBinding>inflateInternal(inflater, R.layout.activity_language_choose, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLanguageChooseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLanguageChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityLanguageChooseBinding>inflateInternal(inflater, R.layout.activity_language_choose, null, false, component);
  }

  /**
   * Attaches to a view already inflated from activity_language_choose instead of creating a new
   * one.
   */
  public static ActivityLanguageChooseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLanguageChooseBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityLanguageChooseBinding)bind(component, view, R.layout.activity_language_choose);
  }
}
