/*
 * Binds the batch dialog's ad unlock item. mapBindings fills four slots with the ConstraintLayout
 * root and three text views found by id; the constructor passes the text views to the parent and
 * keeps the root in mboundView0. Nothing is observed and no variables exist, so each scheduled
 * pass only resets the dirty flag.
 */
package com.cyrira.androidplayer.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import live.shorttv.apps.R;

public class ItemBatchUnlockEpisodeMethodAdBindingImpl extends ItemBatchUnlockEpisodeMethodAdBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots 1 to 3 follow the layout order; slot 0 is the root, so the array has 4 slots.
        sViewsWithIds.put(R.id.title_tv, 1);
        sViewsWithIds.put(R.id.desc_tv, 2);
        // Changing a slot here also means changing the matching bindings index cast in the
        // constructor.
        sViewsWithIds.put(R.id.unlock_button, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemBatchUnlockEpisodeMethodAdBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemBatchUnlockEpisodeMethodAdBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments go in field name order: desc (2), title (1), button (3).
        super(bindingComponent, root, 0
            , (com.cyrira.androidplayer.ui.view.base.BaseTextView) bindings[2]
            , (com.cyrira.androidplayer.ui.view.base.BaseTextView) bindings[1]
            , (com.cyrira.androidplayer.ui.view.base.BaseTextView) bindings[3]
            );
        // The root is kept here because the parent has no field for it; its tag is cleared before
        // setRootTag tags it with this binding.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Sets the sole dirty bit and schedules a rebind; the pass that runs clears it again.
            mDirtyFlags = 0x1L;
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
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Cleared under the lock, so a concurrent invalidateAll either lands before this clear or
        // re-marks the flag after it.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
