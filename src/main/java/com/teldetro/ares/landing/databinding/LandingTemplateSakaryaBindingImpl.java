/*
 * Concrete binding for landing_template_sakarya: the constructor maps 23 view slots, hands them to
 * the base class fields and schedules a first rebind. setVm stores the model and sets dirty bit
 * 0x1. The next executeBindings then points four reusable listener objects at the current vm and
 * sets them on the close, restore, terms and privacy views. Each listener class forwards onClick
 * to one vm method, and a null vm leaves those views with a null listener.
 */
package com.teldetro.ares.landing.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.teldetro.ares.landing.R;

public class LandingTemplateSakaryaBindingImpl extends LandingTemplateSakaryaBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Slots 1 to 4 come from binding tags (the clicked views); the rest are found by id.
    sViewsWithIds = new SparseIntArray();
    // Each value is a slot in the array mapBindings returns; banner_view lands in slot 5, which
    // the constructor casts to SakaryaBannerView for bannerView.
    sViewsWithIds.put(R.id.banner_view, 5);
    sViewsWithIds.put(R.id.iv_background_image, 6);
    sViewsWithIds.put(R.id.iv_benefit1, 7);
    sViewsWithIds.put(R.id.iv_benefit2, 8);
    sViewsWithIds.put(R.id.iv_benefit3, 9);
    sViewsWithIds.put(R.id.ll_benefits_container, 10);
    sViewsWithIds.put(R.id.ll_benefits_one, 11);
    sViewsWithIds.put(R.id.ll_benefits_three, 12);
    sViewsWithIds.put(R.id.ll_benefits_two, 13);
    sViewsWithIds.put(R.id.ll_container, 14);
    sViewsWithIds.put(R.id.tv_action_button_title, 15);
    sViewsWithIds.put(R.id.tv_benefit1, 16);
    sViewsWithIds.put(R.id.tv_benefit2, 17);
    sViewsWithIds.put(R.id.tv_benefit3, 18);
    sViewsWithIds.put(R.id.tv_free_days, 19);
    sViewsWithIds.put(R.id.tv_notice, 20);
    sViewsWithIds.put(R.id.tv_notice2, 21);
    sViewsWithIds.put(R.id.tv_price, 22);
  }

  // views
  @NonNull
  private final android.widget.FrameLayout mboundView0;
  // listeners
  private OnClickListenerImpl mVmCancelClickedAndroidViewViewOnClickListener;
  /**
   * Like the cancel listener, each of these is made on the first pass with a non-null vm and
   * reused afterwards, with setValue swapping in the current vm.
   */
  private OnClickListenerImpl1 mVmRestoreButtonClickedAndroidViewViewOnClickListener;
  private OnClickListenerImpl2 mVmOpenTermsOfUseAndroidViewViewOnClickListener;
  private OnClickListenerImpl3 mVmOpenPrivacyPolicyAndroidViewViewOnClickListener;

  /**
   * -1L counts everything as pending until the constructor's invalidateAll sets 0x2.
   */
  private long mDirtyFlags = -1L;

  public LandingTemplateSakaryaBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 23 is one more than the highest slot, 22, since slot 0 holds the root FrameLayout.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
  }
  private LandingTemplateSakaryaBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the base constructor's order: ivCancel takes slot 1 after ivBenefit3,
    // llBenefitsThree takes slot 12 and llBenefitsTwo slot 13 as the id table says, and slots 4, 2
    // and 3 become tvPrivacy, tvRestore and tvTos.
    super(bindingComponent, root, 0
        , (com.teldetro.ares.landing.templates.sakarya.SakaryaBannerView) bindings[5]
        , (android.widget.ImageView) bindings[6]
        , (android.widget.ImageView) bindings[7]
        , (android.widget.ImageView) bindings[8]
        , (android.widget.ImageView) bindings[9]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.LinearLayout) bindings[10]
        , (android.widget.LinearLayout) bindings[11]
        , (android.widget.LinearLayout) bindings[12]
        , (android.widget.LinearLayout) bindings[13]
        , (android.widget.LinearLayout) bindings[14]
        , (android.widget.TextView) bindings[15]
        , (android.widget.TextView) bindings[16]
        , (android.widget.TextView) bindings[17]
        , (android.widget.TextView) bindings[18]
        , (android.widget.TextView) bindings[19]
        , (android.widget.TextView) bindings[20]
        , (android.widget.TextView) bindings[21]
        , (android.widget.TextView) bindings[22]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[3]
        );
    // Drops the binding tags from the four clicked views, then from the root, once they are
    // mapped.
    this.ivCancel.setTag(null);
    this.tvRestore.setTag(null);
    this.tvTos.setTag(null);
    this.tvPrivacy.setTag(null);
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Sets 0x2 so the first executeBindings attaches or clears the listeners even if setVm is
    // never called.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // variable id of vm
    if (3 == variableId) {
      setVm((com.teldetro.ares.landing.LandingViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setVm(@Nullable com.teldetro.ares.landing.LandingViewModel Vm) {
    this.mVm = Vm;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Tells observers of this binding that vm changed; the listener update waits for the rebind
    // requested next.
    notifyPropertyChanged(3);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so no field change calls for a rebind here.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Read and reset under the lock, so a setVm during this pass sets a bit for the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    android.view.View.OnClickListener vmCancelClickedAndroidViewViewOnClickListener = null;
    android.view.View.OnClickListener vmRestoreButtonClickedAndroidViewViewOnClickListener = null;
    android.view.View.OnClickListener vmOpenTermsOfUseAndroidViewViewOnClickListener = null;
    android.view.View.OnClickListener vmOpenPrivacyPolicyAndroidViewViewOnClickListener = null;
    com.teldetro.ares.landing.LandingViewModel vm = mVm;

    // 0x3 covers a vm change (0x1) and invalidateAll (0x2); with neither set, the listeners stay
    // as they are.
    if ((dirtyFlags & 0x3L) != 0) {
        if (vm != null) {
            // read vm::cancelClicked
            vmCancelClickedAndroidViewViewOnClickListener = (((mVmCancelClickedAndroidViewViewOnClickListener == null) ? (mVmCancelClickedAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mVmCancelClickedAndroidViewViewOnClickListener).setValue(vm));
            // read vm::restoreButtonClicked
            vmRestoreButtonClickedAndroidViewViewOnClickListener = (((mVmRestoreButtonClickedAndroidViewViewOnClickListener == null) ? (mVmRestoreButtonClickedAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mVmRestoreButtonClickedAndroidViewViewOnClickListener).setValue(vm));
            // read vm::openTermsOfUse
            vmOpenTermsOfUseAndroidViewViewOnClickListener = (((mVmOpenTermsOfUseAndroidViewViewOnClickListener == null) ? (mVmOpenTermsOfUseAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mVmOpenTermsOfUseAndroidViewViewOnClickListener).setValue(vm));
            // read vm::openPrivacyPolicy
            vmOpenPrivacyPolicyAndroidViewViewOnClickListener = (((mVmOpenPrivacyPolicyAndroidViewViewOnClickListener == null) ? (mVmOpenPrivacyPolicyAndroidViewViewOnClickListener = new OnClickListenerImpl3()) : mVmOpenPrivacyPolicyAndroidViewViewOnClickListener).setValue(vm));
        }
    }
    // A null vm clears the listeners.
    if ((dirtyFlags & 0x3L) != 0) {
        this.ivCancel.setOnClickListener(vmCancelClickedAndroidViewViewOnClickListener);
        this.tvRestore.setOnClickListener(vmRestoreButtonClickedAndroidViewViewOnClickListener);
        this.tvTos.setOnClickListener(vmOpenTermsOfUseAndroidViewViewOnClickListener);
        this.tvPrivacy.setOnClickListener(vmOpenPrivacyPolicyAndroidViewViewOnClickListener);
    }
  }
  /**
   * Forwards a click to the vm it holds; setValue returns this for a non-null vm and null
   * otherwise, and that result goes straight to setOnClickListener.
   */
  public static class OnClickListenerImpl implements android.view.View.OnClickListener{
    private com.teldetro.ares.landing.LandingViewModel value;
    public OnClickListenerImpl setValue(com.teldetro.ares.landing.LandingViewModel value) {
      this.value = value;
      return value == null ? null : this;
    }
    @Override
    public void onClick(android.view.View arg0) {
      // value is non-null whenever this listener is attached, because a null vm leads to
      // setOnClickListener(null) instead of a new setValue.
      this.value.cancelClicked(arg0);
    }
  }
  /**
   * Same pattern, forwarding to restoreButtonClicked for the restore view.
   */
  public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
    private com.teldetro.ares.landing.LandingViewModel value;
    public OnClickListenerImpl1 setValue(com.teldetro.ares.landing.LandingViewModel value) {
      this.value = value;
      return value == null ? null : this;
    }
    @Override
    public void onClick(android.view.View arg0) {
      this.value.restoreButtonClicked(arg0);
    }
  }
  /**
   * Same pattern, forwarding to openTermsOfUse for the terms view.
   */
  public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
    private com.teldetro.ares.landing.LandingViewModel value;
    public OnClickListenerImpl2 setValue(com.teldetro.ares.landing.LandingViewModel value) {
      this.value = value;
      return value == null ? null : this;
    }
    @Override
    public void onClick(android.view.View arg0) {
      this.value.openTermsOfUse(arg0);
    }
  }
  /**
   * Same pattern, forwarding to openPrivacyPolicy for the privacy view.
   */
  public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
    private com.teldetro.ares.landing.LandingViewModel value;
    public OnClickListenerImpl3 setValue(com.teldetro.ares.landing.LandingViewModel value) {
      this.value = value;
      return value == null ? null : this;
    }
    @Override
    public void onClick(android.view.View arg0) {
      this.value.openPrivacyPolicy(arg0);
    }
  }
  /* flag mapping
        flag 0 (0x1L): vm
        flag 1 (0x2L): null
        flag mapping end*/
}
