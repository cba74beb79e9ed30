/*
 * Concrete binding for landing_template_erzurum: the constructor maps 29 view slots, hands them to
 * the base class fields and schedules a first rebind. setVm stores the model and sets dirty bit
 * 0x1. On the next executeBindings, each of four reusable listener objects is pointed at the
 * current vm and set on the close, restore, terms and privacy views. Each listener class forwards
 * onClick to one vm method, and with a null vm the views get a null listener instead.
 */
package com.teldetro.ares.landing.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.teldetro.ares.landing.R;

public class LandingTemplateErzurumBindingImpl extends LandingTemplateErzurumBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Slots 1 to 4 come from binding tags (the clicked views); the rest are found by id.
    sViewsWithIds = new SparseIntArray();
    // Each value is a slot in the array mapBindings returns; btn_action, for example, lands in
    // slot 5, which the constructor casts to Button for btnAction.
    sViewsWithIds.put(R.id.btn_action, 5);
    sViewsWithIds.put(R.id.cl_video, 6);
    sViewsWithIds.put(R.id.cv_action, 7);
    sViewsWithIds.put(R.id.fl_benefits, 8);
    sViewsWithIds.put(R.id.iv_background, 9);
    sViewsWithIds.put(R.id.iv_benefit1, 10);
    sViewsWithIds.put(R.id.iv_benefit2, 11);
    sViewsWithIds.put(R.id.iv_benefit3, 12);
    sViewsWithIds.put(R.id.iv_placeholder, 13);
    sViewsWithIds.put(R.id.iv_singleimage, 14);
    sViewsWithIds.put(R.id.ll_benefit1, 15);
    sViewsWithIds.put(R.id.ll_benefit2, 16);
    sViewsWithIds.put(R.id.ll_benefit3, 17);
    sViewsWithIds.put(R.id.pv_video, 18);
    sViewsWithIds.put(R.id.tv_benefit1, 19);
    sViewsWithIds.put(R.id.tv_benefit2, 20);
    sViewsWithIds.put(R.id.tv_benefit3, 21);
    sViewsWithIds.put(R.id.tv_notice, 22);
    sViewsWithIds.put(R.id.tv_notice2, 23);
    sViewsWithIds.put(R.id.tv_price, 24);
    sViewsWithIds.put(R.id.tv_subtitle, 25);
    sViewsWithIds.put(R.id.tv_title, 26);
    sViewsWithIds.put(R.id.tv_trial, 27);
    sViewsWithIds.put(R.id.vp_images, 28);
  }

  // views
  @NonNull
  private final android.widget.FrameLayout mboundView0;
  // listeners
  private OnClickListenerImpl mVmCancelClickedAndroidViewViewOnClickListener;
  /**
   * Like the cancel listener, each listener object is made on the first pass with a non-null vm
   * and then reused, with setValue swapping in the current vm.
   */
  private OnClickListenerImpl1 mVmRestoreButtonClickedAndroidViewViewOnClickListener;
  private OnClickListenerImpl2 mVmOpenTermsOfUseAndroidViewViewOnClickListener;
  private OnClickListenerImpl3 mVmOpenPrivacyPolicyAndroidViewViewOnClickListener;

  /**
   * -1L counts everything as pending until the constructor's invalidateAll sets 0x2.
   */
  private long mDirtyFlags = -1L;

  public LandingTemplateErzurumBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 29 is one more than the highest slot, 28, since slot 0 holds the root FrameLayout.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
  }
  private LandingTemplateErzurumBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the base constructor's order, so slot 1 sits between ivBenefit3 and
    // ivPlaceholder as ivCancel, and slots 4, 2 and 3 become tvPrivacy, tvRestore and tvTos.
    super(bindingComponent, root, 0
        , (android.widget.Button) bindings[5]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
        , (androidx.cardview.widget.CardView) bindings[7]
        , (android.widget.FrameLayout) bindings[8]
        , (android.widget.ImageView) bindings[9]
        , (android.widget.ImageView) bindings[10]
        , (android.widget.ImageView) bindings[11]
        , (android.widget.ImageView) bindings[12]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.ImageView) bindings[13]
        , (android.widget.ImageView) bindings[14]
        , (android.widget.LinearLayout) bindings[15]
        , (android.widget.LinearLayout) bindings[16]
        , (android.widget.LinearLayout) bindings[17]
        , (com.google.android.exoplayer2.ui.PlayerView) bindings[18]
        , (android.widget.TextView) bindings[19]
        , (android.widget.TextView) bindings[20]
        , (android.widget.TextView) bindings[21]
        , (android.widget.TextView) bindings[22]
        , (android.widget.TextView) bindings[23]
        , (android.widget.TextView) bindings[24]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[25]
        , (android.widget.TextView) bindings[26]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[27]
        , (androidx.viewpager.widget.ViewPager) bindings[28]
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
    // Sets 0x2 so the first executeBindings attaches the listeners, or clears them, even if setVm
    // is never called.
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
    // Tells observers of this binding that vm changed; the listener update itself waits for the
    // rebind requested next.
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
      // Read and reset under the lock, so a setVm during this pass sets a bit that the next pass
      // picks up.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    android.view.View.OnClickListener vmCancelClickedAndroidViewViewOnClickListener = null;
    android.view.View.OnClickListener vmRestoreButtonClickedAndroidViewViewOnClickListener = null;
    android.view.View.OnClickListener vmOpenTermsOfUseAndroidViewViewOnClickListener = null;
    android.view.View.OnClickListener vmOpenPrivacyPolicyAndroidViewViewOnClickListener = null;
    com.teldetro.ares.landing.LandingViewModel vm = mVm;

    // 0x3 covers a vm change (0x1) and invalidateAll (0x2); with neither set, the pass leaves the
    // listeners as they are.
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
   * otherwise, and executeBindings passes that result straight to setOnClickListener.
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
      // setOnClickListener(null) rather than a new setValue.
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
