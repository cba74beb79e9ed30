/*
 * Lets callers obtain this binding either by inflating activity_popup_exit or by wrapping an
 * existing root of that layout. All three entry points use the default binding component, and none
 * takes a component from the caller. The four views are public final fields, set once in the
 * constructor by the concrete subclass.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galbevo.R;

/**
 * Binding for activity_popup_exit: the close icon, the message and the no/yes buttons. The layout
 * declares no variables.
 */
public abstract class ActivityPopupExitBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnClosePopup;

  @NonNull
  public final Button btnNoExitpopup;

  @NonNull
  public final Button btnYesExitpopup;

  @NonNull
  public final TextView tvContentExitpopup;

  /**
   * The subclass fills these parameters from the mapped view array in this order, which is not the
   * order of the views' slots.
   */
  protected ActivityPopupExitBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnClosePopup,
      Button btnNoExitpopup,
      Button btnYesExitpopup,
      TextView tvContentExitpopup) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClosePopup = btnClosePopup;
    this.btnNoExitpopup = btnNoExitpopup;
    this.btnYesExitpopup = btnYesExitpopup;
    this.tvContentExitpopup = tvContentExitpopup;
  }

  @NonNull
  public static ActivityPopupExitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a non-null root and attachToRoot true, the popup layout is added to root; otherwise it
    // is returned unattached.
    return ViewDataBinding.<ActivityPopupExitBinding>inflateInternal(inflater, R.layout.activity_popup_exit, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityPopupExitBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and false, so the returned binding's root is not attached to
    // anything.
    return inflate(inflater, null, false);
  }

  public static ActivityPopupExitBinding bind(@NonNull View view) {
    // The cast holds only when view is the root of an activity_popup_exit layout.
    return (ActivityPopupExitBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_popup_exit);
  }
}
