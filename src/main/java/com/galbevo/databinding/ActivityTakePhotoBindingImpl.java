/*
 * Implements the take-photo binding. It pulls eight views out of the inflated tree, keeps one
 * dirty bit for each of the four variables, and routes the three clickable images to the view
 * model through one shared callback method. Each setter sets its bit, notifies its variable id and
 * requests a rebind. executeBindings attaches the click listeners only when the invalidate bit
 * 0x10 is present, and the constructor's invalidateAll guarantees that bit for the first pass.
 * Each click reads the variables current at that moment, so listeners never need reattaching.
 */
package com.galbevo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galbevo.R;

public class ActivityTakePhotoBindingImpl extends ActivityTakePhotoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only views without binding expressions are found by id. Slots 1 to 3 (back, flash,
        // switch camera) are located by mapBindings through their binding tags, and slot 0 is the
        // root.
        sViewsWithIds.put(R.id.previewView, 4);
        sViewsWithIds.put(R.id.viewContainerFlashMenu, 5);
        sViewsWithIds.put(R.id.recyclerViewFlash, 6);
        sViewsWithIds.put(R.id.imageViewTakePhoto, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // callbacks
    @NonNull
    private final android.view.View.OnClickListener mCallback1;
    @NonNull
    private final android.view.View.OnClickListener mCallback2;
    @NonNull
    private final android.view.View.OnClickListener mCallback3;

    public ActivityTakePhotoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the size of the array: the root plus seven views, in slots 0 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityTakePhotoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the base constructor's parameter order. For example, the take-photo
        // image sits in slot 7 but is the fourth view argument.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[7]
            , (androidx.camera.view.PreviewView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.view.View) bindings[5]
            );
        this.imageViewBack.setTag(null);
        this.imageViewFlash.setTag(null);
        this.imageViewSwitchCamera.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = callbackArg_0 -> _internalCallbackOnClick(1, callbackArg_0);
        mCallback2 = callbackArg_0 -> _internalCallbackOnClick(2, callbackArg_0);
        mCallback3 = callbackArg_0 -> _internalCallbackOnClick(3, callbackArg_0);
        // This runs after the callbacks exist, so the first executeBindings has listeners to
        // attach. It sets 0x10 and schedules that pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns the flags instead of ORing them, so variable bits set earlier are
                // dropped. executeBindings tests only 0x10, so no work is lost.
                mDirtyFlags = 0x10L;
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
        // Each id matches the one its setter passes to notifyPropertyChanged. An unknown id
        // returns false and changes nothing, and a value of the wrong type for a known id fails at
        // the cast.
        if (6 == variableId) {
            setActivity((com.galbevo.ui.takephoto.TakePhotoActivity) variable);
        }
        else if (14 == variableId) {
            setFlashModeItem((com.galbevo.model.FlashModeItem) variable);
        }
        else if (10 == variableId) {
            setPreviewViewVm((androidx.camera.view.PreviewView) variable);
        }
        else if (2 == variableId) {
            setViewModel((com.galbevo.ui.takephoto.TakePhotoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setActivity(@Nullable com.galbevo.ui.takephoto.TakePhotoActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    public void setFlashModeItem(@Nullable com.galbevo.model.FlashModeItem FlashModeItem) {
        this.mFlashModeItem = FlashModeItem;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    public void setPreviewViewVm(@Nullable androidx.camera.view.PreviewView PreviewViewVm) {
        this.mPreviewViewVm = PreviewViewVm;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    /**
     * Example: right after construction the flags are 0x10, and setting the view model makes them
     * 0x18, so the next pass attaches the listeners. A later call yields only 0x8, which
     * executeBindings ignores, yet clicks still see the new model.
     */
    public void setViewModel(@Nullable com.galbevo.ui.takephoto.TakePhotoViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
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
            // The flags are taken and cleared under the lock, so a setter racing with this pass
            // sets a fresh bit for the next pass instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
        if ((dirtyFlags & 0x10L) != 0) {
            // api target 1

            this.imageViewBack.setOnClickListener(mCallback1);
            // The number inside each callback picks the branch in _internalCallbackOnClick: 1 is
            // back, 2 is flash and 3 is switch camera.
            this.imageViewFlash.setOnClickListener(mCallback2);
            this.imageViewSwitchCamera.setOnClickListener(mCallback3);
        }
    }
    // Listener Stub Implementations
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.galbevo.ui.takephoto.TakePhotoActivity activity = mActivity;
        com.galbevo.model.FlashModeItem flashModeItem = mFlashModeItem;
        androidx.camera.view.PreviewView previewViewVm = mPreviewViewVm;
        com.galbevo.ui.takephoto.TakePhotoViewModel viewModel = mViewModel;

        // With no view model set, every click is ignored. The other snapshots may still be null
        // and are passed on as they are.
        if ((viewModel) == (null)) {
            return;
        }
        switch(sourceId) {
            case 1: {
                viewModel.goBack();
                break;
            }
            case 2: {
                viewModel.flashOption(flashModeItem);
                break;
            }
            case 3: {
                // This passes the activity snapshot as both the first and third argument, along
                // with the previewViewVm variable rather than the layout's previewView field.
                viewModel.switchCamera(activity, previewViewVm, activity);
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): activity
        flag 1 (0x2L): flashModeItem
        flag 2 (0x4L): previewViewVm
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
