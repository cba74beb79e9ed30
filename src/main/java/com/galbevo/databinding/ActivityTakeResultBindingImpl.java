/*
 * Implements the take-result binding. It pulls four views from the inflated tree, keeps the view
 * model under dirty bit 0x1, and uses bit 0x2 for a full invalidate. executeBindings attaches the
 * back and use-photo listeners only when 0x2 is set, and the constructor's invalidateAll ensures
 * that for the first pass. Clicks then reach whichever view model is current at click time, so a
 * later setViewModel needs no new listeners.
 */
package com.galbevo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galbevo.R;

public class ActivityTakeResultBindingImpl extends ActivityTakeResultBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the taken-photo image is found by id, in slot 3. The back image (slot 1) and the
        // button (slot 2) are found through binding tags, and slot 0 is the root, which gives the
        // count of 4.
        sViewsWithIds.put(R.id.imageViewTakenPhoto, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // callbacks
    @NonNull
    private final android.view.View.OnClickListener mCallback1;
    @NonNull
    private final android.view.View.OnClickListener mCallback2;

    public ActivityTakeResultBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityTakeResultBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            );
        // Clears the tags that located these two views, now that they are captured.
        this.buttonUsePhoto.setTag(null);
        this.imageViewBack.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = callbackArg_0 -> _internalCallbackOnClick(1, callbackArg_0);
        mCallback2 = callbackArg_0 -> _internalCallbackOnClick(2, callbackArg_0);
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
        // Id 2 is the same id that setViewModel notifies. Any other id returns false, and a value
        // of the wrong type fails at the cast.
        if (2 == variableId) {
            setViewModel((com.galbevo.ui.takenphotoresult.TakenPhotoResultViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.galbevo.ui.takenphotoresult.TakenPhotoResultViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Example: the flags are 0x2 after construction and become 0x3 here. The next pass
            // sees 0x2 and wires both clickable views.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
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
            mDirtyFlags = 0;
        }
        // batch finished
        if ((dirtyFlags & 0x2L) != 0) {
            // api target 1

            this.buttonUsePhoto.setOnClickListener(mCallback2);
            // Callback 2 goes to the button and callback 1 to the back image, matching cases 2 and
            // 1 below.
            this.imageViewBack.setOnClickListener(mCallback1);
        }
    }
    // Listener Stub Implementations
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        com.galbevo.ui.takenphotoresult.TakenPhotoResultViewModel viewModel = mViewModel;

        // A click made before any view model is set does nothing.
        if ((viewModel) == (null)) {
            return;
        }
        switch(sourceId) {
            case 1: {
                viewModel.goBack();
                break;
            }
            case 2: {
                viewModel.usePhoto();
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
