/*
 * Declares final handles for the id'd and clicked views of landing_template_erzurum, the vm
 * variable and its factory methods. The protected constructor stores each view argument in the
 * field of the same name, so a subclass must pass them in parameter order. Overloads without a
 * component use DataBindingUtil's default component and funnel into the inflateInternal or base
 * bind call with R.layout.landing_template_erzurum. setVm is left to
 * LandingTemplateErzurumBindingImpl, which also attaches the click listeners.
 */
package com.teldetro.ares.landing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;
import com.google.android.exoplayer2.ui.PlayerView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.teldetro.ares.landing.LandingViewModel;
import com.teldetro.ares.landing.R;

/**
 * Binding for R.layout.landing_template_erzurum: the ERZURUM paywall (top video or photos, titles, benefits, trial and price, action button, footer links, close button), plus the bindable LandingViewModel whose clicks the close, restore, terms and privacy views call.
 */
public abstract class LandingTemplateErzurumBinding extends ViewDataBinding {
  @NonNull
  public final Button btnAction;

  @NonNull
  public final ConstraintLayout clVideo;

  @NonNull
  public final CardView cvAction;

  @NonNull
  public final FrameLayout flBenefits;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final ImageView ivBenefit1;

  @NonNull
  public final ImageView ivBenefit2;

  @NonNull
  public final ImageView ivBenefit3;

  /**
   * In LandingTemplateErzurumBindingImpl this view comes from a binding tag rather than an id, and
   * its click calls vm.cancelClicked.
   */
  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final ImageView ivPlaceholder;

  @NonNull
  public final ImageView ivSingleimage;

  @NonNull
  public final LinearLayout llBenefit1;

  @NonNull
  public final LinearLayout llBenefit2;

  @NonNull
  public final LinearLayout llBenefit3;

  /**
   * An ExoPlayer PlayerView; this class only holds it.
   */
  @NonNull
  public final PlayerView pvVideo;

  @NonNull
  public final TextView tvBenefit1;

  @NonNull
  public final TextView tvBenefit2;

  @NonNull
  public final TextView tvBenefit3;

  @NonNull
  public final TextView tvNotice;

  @NonNull
  public final TextView tvNotice2;

  @NonNull
  public final TextView tvPrice;

  /**
   * Its click calls vm.openPrivacyPolicy once a non-null vm is bound.
   */
  @NonNull
  public final TextView tvPrivacy;

  /**
   * Its click calls vm.restoreButtonClicked; like the other clicked views, it has no listener
   * while vm is null.
   */
  @NonNull
  public final TextView tvRestore;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Its click calls vm.openTermsOfUse.
   */
  @NonNull
  public final TextView tvTos;

  @NonNull
  public final TextView tvTrial;

  @NonNull
  public final ViewPager vpImages;

  /**
   * Stored by setVm in LandingTemplateErzurumBindingImpl and read by getVm; the click listeners
   * take it from here on each rebind.
   */
  @Bindable
  protected LandingViewModel mVm;

  /**
   * LandingTemplateErzurumBindingImpl passes 0 for _localFieldCount because it observes no fields;
   * the view arguments come in alphabetical order of field name.
   */
  protected LandingTemplateErzurumBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnAction,
      ConstraintLayout clVideo,
      CardView cvAction,
      FrameLayout flBenefits,
      ImageView ivBackground,
      ImageView ivBenefit1,
      ImageView ivBenefit2,
      ImageView ivBenefit3,
      ImageView ivCancel,
      ImageView ivPlaceholder,
      ImageView ivSingleimage,
      LinearLayout llBenefit1,
      LinearLayout llBenefit2,
      LinearLayout llBenefit3,
      PlayerView pvVideo,
      TextView tvBenefit1,
      TextView tvBenefit2,
      TextView tvBenefit3,
      TextView tvNotice,
      TextView tvNotice2,
      TextView tvPrice,
      TextView tvPrivacy,
      TextView tvRestore,
      TextView tvSubtitle,
      TextView tvTitle,
      TextView tvTos,
      TextView tvTrial,
      ViewPager vpImages) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAction = btnAction;
    this.clVideo = clVideo;
    this.cvAction = cvAction;
    this.flBenefits = flBenefits;
    this.ivBackground = ivBackground;
    this.ivBenefit1 = ivBenefit1;
    this.ivBenefit2 = ivBenefit2;
    this.ivBenefit3 = ivBenefit3;
    this.ivCancel = ivCancel;
    this.ivPlaceholder = ivPlaceholder;
    this.ivSingleimage = ivSingleimage;
    this.llBenefit1 = llBenefit1;
    this.llBenefit2 = llBenefit2;
    this.llBenefit3 = llBenefit3;
    this.pvVideo = pvVideo;
    this.tvBenefit1 = tvBenefit1;
    this.tvBenefit2 = tvBenefit2;
    this.tvBenefit3 = tvBenefit3;
    this.tvNotice = tvNotice;
    this.tvNotice2 = tvNotice2;
    this.tvPrice = tvPrice;
    this.tvPrivacy = tvPrivacy;
    this.tvRestore = tvRestore;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
    this.tvTos = tvTos;
    this.tvTrial = tvTrial;
    this.vpImages = vpImages;
  }

  /**
   * Implementations store vm, mark it dirty and request a rebind, so the listeners change only on
   * the next executeBindings.
   */
  public abstract void setVm(@Nullable LandingViewModel vm);

  @Nullable
  public LandingViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static LandingTemplateErzurumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and forwards to the overload below.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LandingTemplateErzurumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters.
    return ViewDataBinding.<LandingTemplateErzurumBinding>inflateInternal(inflater, R.layout.landing_template_erzurum, root, attachToRoot, component);
  }

  @NonNull
  public static LandingTemplateErzurumBinding inflate(@NonNull LayoutInflater inflater) {
    // Same path without a parent, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LandingTemplateErzurumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent, so the view comes back detached.
    return ViewDataBinding.<LandingTemplateErzurumBinding>inflateInternal(inflater, R.layout.landing_template_erzurum, null, false, component);
  }

  public static LandingTemplateErzurumBinding bind(@NonNull View view) {
    // Fills in the default component for the overload below.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LandingTemplateErzurumBinding bind(@NonNull View view, @Nullable Object component) {
    // Goes through DataBinderMapperImpl, which throws unless the view's tag is
    // "layout/landing_template_erzurum_0".
    return (LandingTemplateErzurumBinding)bind(component, view, R.layout.landing_template_erzurum);
  }
}
