/*
 * Fills three texts of the settings screen, the title, the be-premium label and the be-premium
 * button, from the staticKeys map, and leaves every other view to outside code. Slots 1 to 3 of
 * the mapped array are views located through their layout tags because they carry expressions,
 * while slots 4 to 11 are found by id through sViewsWithIds; the constructor casts all twelve
 * slots into fields. Setting the map raises flag 0x1 and requests a rebind, invalidateAll raises
 * 0x2, and executeBindings reads all three keys whenever either flag is set.
 */
package com.galbevo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galbevo.R;

public class ActivitySettingsBindingImpl extends ActivitySettingsBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Numbering starts at 4 because slots 1, 2 and 3 (title text, be-premium label and be-premium
    // button) are filled from the views' binding tags rather than by id.
    sViewsWithIds.put(R.id.imageViewBackButton, 4);
    sViewsWithIds.put(R.id.constraintLayoutMainContainer, 5);
    sViewsWithIds.put(R.id.textViewLanguageHeading, 6);
    sViewsWithIds.put(R.id.textViewLanguage, 7);
    sViewsWithIds.put(R.id.viewSubsRenewDateContainer, 8);
    sViewsWithIds.put(R.id.textViewRenewState, 9);
    sViewsWithIds.put(R.id.recyclerViewLanguages, 10);
    sViewsWithIds.put(R.id.tvVersionInfo, 11);
  }
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
  @NonNull
  private final android.widget.TextView mboundView1;

  private long mDirtyFlags = -1L;
  public ActivitySettingsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Twelve slots: the root at 0, the three tagged views at 1 to 3 and the eight id-mapped views
    // at 4 to 11.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }
  private ActivitySettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.Button) bindings[3]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
        , (android.widget.ImageView) bindings[4]
        , (androidx.recyclerview.widget.RecyclerView) bindings[10]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[11]
        , (android.view.View) bindings[8]
        );
    // The views found by tag have those tags cleared once mapping is done, leaving their tag slots
    // free.
    this.buttonBePremium.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.TextView) bindings[1];
    this.mboundView1.setTag(null);
    this.textViewBePremium.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 lies inside the 0x3 mask tested in executeBindings, so a full invalidate refreshes
        // the three texts even if the map never changed.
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
    // variable id of staticKeys
    if (7 == variableId) {
      setStaticKeys((java.util.HashMap<java.lang.String,java.lang.String>) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setStaticKeys(@Nullable java.util.HashMap<java.lang.String,java.lang.String> StaticKeys) {
    // The field is assigned before the flag is set, so the pass triggered by requestRebind sees
    // the new map.
    this.mStaticKeys = StaticKeys;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Tells callbacks registered on this binding that property 7, staticKeys, has changed.
    notifyPropertyChanged(7);
    // Only schedules a pass, so several setter calls before the next frame are handled by a single
    // executeBindings.
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // The flags are copied and zeroed under the lock; a flag raised after this point is not lost
      // and marks another pass.
      mDirtyFlags = 0;
    }
    java.lang.String staticKeysSETTINGSSCREENTITLE = null;
    java.lang.String staticKeysSETTINGSSCREENBEPREMIUMLABEL = null;
    java.lang.String staticKeysSETTINGSSCREENBEPREMIUMBUTTON = null;
    // The field is read once into a local, so all three texts come from the same map even if
    // setStaticKeys runs concurrently.
    java.util.HashMap<java.lang.String,java.lang.String> staticKeys = mStaticKeys;

    // The mask 0x3 covers both the staticKeys flag and the full-invalidate flag. For example,
    // after construction the flags are 0x2, and a later setStaticKeys makes them 0x3; either bit
    // is enough to refresh the texts.
    if ((dirtyFlags & 0x3L) != 0) {



        // For a null map all three strings stay null, and a key missing from the map also yields
        // null from HashMap.get, so that text is cleared.
        if (staticKeys != null) {
          // read staticKeys["SETTINGS_SCREEN_TITLE"]
          staticKeysSETTINGSSCREENTITLE = staticKeys.get("SETTINGS_SCREEN_TITLE");
          // read staticKeys["SETTINGS_SCREEN_BE_PREMIUM_LABEL"]
          staticKeysSETTINGSSCREENBEPREMIUMLABEL = staticKeys.get("SETTINGS_SCREEN_BE_PREMIUM_LABEL");
          // read staticKeys["SETTINGS_SCREEN_BE_PREMIUM_BUTTON"]
          staticKeysSETTINGSSCREENBEPREMIUMBUTTON = staticKeys.get("SETTINGS_SCREEN_BE_PREMIUM_BUTTON");
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {

        // TextViewBindingAdapter.setText leaves a view untouched when the new text equals the
        // current one, so repeated passes with the same map cause no redraw of these texts.
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.buttonBePremium, staticKeysSETTINGSSCREENBEPREMIUMBUTTON);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, staticKeysSETTINGSSCREENTITLE);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewBePremium, staticKeysSETTINGSSCREENBEPREMIUMLABEL);
    }
  }
  /* flag mapping
        flag 0 (0x1L): staticKeys
        flag 1 (0x2L): null
        flag mapping end*/
}
