/*
 * Binds the intro layout and sends the next-button click to the view model. The constructor puts
 * the button in slot 1 and the id-mapped pager and indicator in slots 2 and 3. It creates one
 * click listener with source id 1 and requests the first pass. executeBindings attaches that
 * listener only on a full invalidation. The handler reads both variables at click time, so later
 * setter calls take effect without attaching it again.
 */
package com.galbevo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galbevo.R;

public class ActivityMainBindingImpl extends ActivityMainBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the pager and indicator have id entries; the button in slot 1 is reached without
        // one.
        sViewsWithIds.put(R.id.viewPager, 2);
        sViewsWithIds.put(R.id.wormDotsIndicator, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // callbacks
    @NonNull
    private final android.view.View.OnClickListener mCallback1;

    public ActivityMainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (androidx.viewpager.widget.ViewPager) bindings[2]
            , (com.tbuonomo.viewpagerdotsindicator.WormDotsIndicator) bindings[3]
            );
        this.buttonNext.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = callbackArg_0 -> _internalCallbackOnClick(1, callbackArg_0);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 2 is the full-invalidation flag. Bits 0 and 1 record setter calls, and
                // neither changes anything executeBindings draws.
                mDirtyFlags = 0x4L;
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
        // 15 and 17 are the ids for introViewModel and viewPagerVm, the same ids the setters pass
        // to notifyPropertyChanged.
        if (15 == variableId) {
            setIntroViewModel((com.galbevo.ui.intro.IntroViewModel) variable);
        }
        else if (17 == variableId) {
            setViewPagerVm((androidx.viewpager.widget.ViewPager) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setIntroViewModel(@Nullable com.galbevo.ui.intro.IntroViewModel IntroViewModel) {
        this.mIntroViewModel = IntroViewModel;
        synchronized(this) {
            // Marks the variable dirty. executeBindings ignores this bit because the handler reads
            // the value at click time.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }
    public void setViewPagerVm(@Nullable androidx.viewpager.widget.ViewPager ViewPagerVm) {
        this.mViewPagerVm = ViewPagerVm;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Example: after construction the flags are 0x4, so the listener is attached. A later
        // setIntroViewModel leaves only 0x1, which skips the attach.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
        if ((dirtyFlags & 0x4L) != 0) {
            // api target 1

            this.buttonNext.setOnClickListener(mCallback1);
        }
    }
    // Listener Stub Implementations
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // introViewModel
        com.galbevo.ui.intro.IntroViewModel introViewModel = mIntroViewModel;
        // viewPagerVm
        androidx.viewpager.widget.ViewPager viewPagerVm = mViewPagerVm;

        // A null view model makes the click do nothing. A null pager is still passed on to
        // viewPagerControl.
        if ((introViewModel) != (null)) {
            introViewModel.viewPagerControl(viewPagerVm);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): introViewModel
        flag 1 (0x2L): viewPagerVm
        flag 2 (0x4L): null
    flag mapping end*/
}
