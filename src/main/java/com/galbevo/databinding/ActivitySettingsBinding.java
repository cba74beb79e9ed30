/*
 * Holds the ten views of activity_settings as public fields, together with one bindable variable:
 * a String-to-String map of static keys that the concrete binding reads to fill texts.
 * setStaticKeys is abstract, so the concrete binding can mark itself dirty and schedule a rebind
 * on each assignment, while getStaticKeys returns whatever was stored. The static inflate and bind
 * overloads mirror those of the other bindings: the shorter forms fill in the default binding
 * component and delegate, and the longer ones inflate or bind with the activity_settings layout
 * id.
 */
package com.galbevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galbevo.R;

import java.util.HashMap;

public abstract class ActivitySettingsBinding extends ViewDataBinding {
  @NonNull
  public final Button buttonBePremium;

  @NonNull
  public final ConstraintLayout constraintLayoutMainContainer;

  @NonNull
  public final ImageView imageViewBackButton;

  @NonNull
  public final RecyclerView recyclerViewLanguages;

  @NonNull
  public final TextView textViewBePremium;

  @NonNull
  public final TextView textViewLanguage;

  @NonNull
  public final TextView textViewLanguageHeading;

  @NonNull
  public final TextView textViewRenewState;

  @NonNull
  public final TextView tvVersionInfo;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View viewSubsRenewDateContainer;

  /**
   * Assigning this field directly instead of through setStaticKeys leaves the views showing the
   * old texts, because no dirty flag is set and no rebind follows.
   */
  @Bindable
  protected HashMap<String, String> mStaticKeys;

  /**
   * The concrete binding supplies the views in this exact parameter order, taking them from
   * various slots of its mapped array.
   */
  protected ActivitySettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button buttonBePremium, ConstraintLayout constraintLayoutMainContainer,
      ImageView imageViewBackButton, RecyclerView recyclerViewLanguages, TextView textViewBePremium,
      TextView textViewLanguage, TextView textViewLanguageHeading, TextView textViewRenewState,
      TextView tvVersionInfo, View viewSubsRenewDateContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonBePremium = buttonBePremium;
    this.constraintLayoutMainContainer = constraintLayoutMainContainer;
    this.imageViewBackButton = imageViewBackButton;
    this.recyclerViewLanguages = recyclerViewLanguages;
    this.textViewBePremium = textViewBePremium;
    this.textViewLanguage = textViewLanguage;
    this.textViewLanguageHeading = textViewLanguageHeading;
    this.textViewRenewState = textViewRenewState;
    this.tvVersionInfo = tvVersionInfo;
    this.viewSubsRenewDateContainer = viewSubsRenewDateContainer;
  }

  /**
   * Null is accepted; the concrete binding then sets the three texts it drives to null.
   */
  public abstract void setStaticKeys(@Nullable HashMap<String, String> staticKeys);

  @Nullable
  public HashMap<String, String> getStaticKeys() {
    // Returns the map exactly as it was stored; nothing is copied here.
    return mStaticKeys;
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a non-null root and attachToRoot true, the layout is added to root; otherwise it is
    // returned unattached.
    return ViewDataBinding.<ActivitySettingsBinding>inflateInternal(inflater, R.layout.activity_settings, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false give an unattached root for the caller to place.
    return ViewDataBinding.<ActivitySettingsBinding>inflateInternal(inflater, R.layout.activity_settings, null, false, component);
  }

  public static ActivitySettingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySettingsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only when view is the root of an activity_settings layout.
    return (ActivitySettingsBinding)bind(component, view, R.layout.activity_settings);
  }
}
