/*
 * Declares final handles for the id'd and clicked views of landing_template_sakarya, the vm
 * variable and its factory methods. The protected constructor copies each view argument into the
 * field of the same name, so callers must keep the parameter order. Factory overloads without a
 * component fill in DataBindingUtil's default component before inflating or binding with
 * R.layout.landing_template_sakarya. LandingTemplateSakaryaBindingImpl supplies setVm and attaches
 * the click listeners.
 */
package com.teldetro.ares.landing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.teldetro.ares.landing.templates.sakarya.SakaryaBannerView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.teldetro.ares.landing.LandingViewModel;
import com.teldetro.ares.landing.R;

/**
 * Binding for R.layout.landing_template_sakarya: the SAKARYA paywall (title banner, benefit cards, trial and price, action button, notices, footer links, close button), plus the bindable LandingViewModel whose clicks the close, restore, terms and privacy views call.
 */
public abstract class LandingTemplateSakaryaBinding extends ViewDataBinding {
  /**
   * A SakaryaBannerView from this module's templates.sakarya package; this class only holds it.
   */
  @NonNull
  public final SakaryaBannerView bannerView;

  @NonNull
  public final ImageView ivBackgroundImage;

  @NonNull
  public final ImageView ivBenefit1;

  @NonNull
  public final ImageView ivBenefit2;

  @NonNull
  public final ImageView ivBenefit3;

  /**
   * Comes from a binding tag in LandingTemplateSakaryaBindingImpl rather than an id; its click
   * calls vm.cancelClicked.
   */
  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final LinearLayout llBenefitsContainer;

  @NonNull
  public final LinearLayout llBenefitsOne;

  /**
   * Placed before llBenefitsTwo because fields and constructor parameters follow alphabetical
   * order of name.
   */
  @NonNull
  public final LinearLayout llBenefitsThree;

  @NonNull
  public final LinearLayout llBenefitsTwo;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final TextView tvActionButtonTitle;

  @NonNull
  public final TextView tvBenefit1;

  @NonNull
  public final TextView tvBenefit2;

  @NonNull
  public final TextView tvBenefit3;

  @NonNull
  public final TextView tvFreeDays;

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
   * Its click calls vm.restoreButtonClicked; with vm null it has no listener.
   */
  @NonNull
  public final TextView tvRestore;

  /**
   * Its click calls vm.openTermsOfUse.
   */
  @NonNull
  public final TextView tvTos;

  /**
   * Stored by setVm in LandingTemplateSakaryaBindingImpl and read by getVm; each rebind points the
   * click listeners at it.
   */
  @Bindable
  protected LandingViewModel mVm;

  /**
   * LandingTemplateSakaryaBindingImpl passes 0 for _localFieldCount, as it observes no fields, and
   * must give the views in exactly this order.
   */
  protected LandingTemplateSakaryaBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SakaryaBannerView bannerView,
      ImageView ivBackgroundImage,
      ImageView ivBenefit1,
      ImageView ivBenefit2,
      ImageView ivBenefit3,
      ImageView ivCancel,
      LinearLayout llBenefitsContainer,
      LinearLayout llBenefitsOne,
      LinearLayout llBenefitsThree,
      LinearLayout llBenefitsTwo,
      LinearLayout llContainer,
      TextView tvActionButtonTitle,
      TextView tvBenefit1,
      TextView tvBenefit2,
      TextView tvBenefit3,
      TextView tvFreeDays,
      TextView tvNotice,
      TextView tvNotice2,
      TextView tvPrice,
      TextView tvPrivacy,
      TextView tvRestore,
      TextView tvTos) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerView = bannerView;
    this.ivBackgroundImage = ivBackgroundImage;
    this.ivBenefit1 = ivBenefit1;
    this.ivBenefit2 = ivBenefit2;
    this.ivBenefit3 = ivBenefit3;
    this.ivCancel = ivCancel;
    this.llBenefitsContainer = llBenefitsContainer;
    this.llBenefitsOne = llBenefitsOne;
    this.llBenefitsThree = llBenefitsThree;
    this.llBenefitsTwo = llBenefitsTwo;
    this.llContainer = llContainer;
    this.tvActionButtonTitle = tvActionButtonTitle;
    this.tvBenefit1 = tvBenefit1;
    this.tvBenefit2 = tvBenefit2;
    this.tvBenefit3 = tvBenefit3;
    this.tvFreeDays = tvFreeDays;
    this.tvNotice = tvNotice;
    this.tvNotice2 = tvNotice2;
    this.tvPrice = tvPrice;
    this.tvPrivacy = tvPrivacy;
    this.tvRestore = tvRestore;
    this.tvTos = tvTos;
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
  public static LandingTemplateSakaryaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and forwards to the overload below.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LandingTemplateSakaryaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters.
    return ViewDataBinding.<LandingTemplateSakaryaBinding>inflateInternal(inflater, R.layout.landing_template_sakarya, root, attachToRoot, component);
  }

  @NonNull
  public static LandingTemplateSakaryaBinding inflate(@NonNull LayoutInflater inflater) {
    // Same path without a parent, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LandingTemplateSakaryaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent, so the view comes back detached.
    return ViewDataBinding.<LandingTemplateSakaryaBinding>inflateInternal(inflater, R.layout.landing_template_sakarya, null, false, component);
  }

  public static LandingTemplateSakaryaBinding bind(@NonNull View view) {
    // Fills in the default component for the overload below.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LandingTemplateSakaryaBinding bind(@NonNull View view, @Nullable Object component) {
    // Goes through DataBinderMapperImpl, which throws unless the view's tag is
    // "layout/landing_template_sakarya_0".
    return (LandingTemplateSakaryaBinding)bind(component, view, R.layout.landing_template_sakarya);
  }
}
