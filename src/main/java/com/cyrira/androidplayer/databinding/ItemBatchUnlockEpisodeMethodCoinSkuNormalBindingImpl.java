/*
 * Binds a layout whose only view is a BatchUnlockEpisodeNormalCoinSkuView root. The constructor
 * maps that view, tags the root with this binding and marks it dirty. Each rebind only clears the
 * single 0x1 flag, because no value is ever written to the view.
 */
package com.cyrira.androidplayer.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ItemBatchUnlockEpisodeMethodCoinSkuNormalBindingImpl extends ItemBatchUnlockEpisodeMethodCoinSkuNormalBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    // The only bound view is the root at slot 0, so no id map is needed.
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    public ItemBatchUnlockEpisodeMethodCoinSkuNormalBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings looks for one tagged slot under root, so bindings[0] is the root view
        // itself.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ItemBatchUnlockEpisodeMethodCoinSkuNormalBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.cyrira.androidplayer.ui.view.pay.BatchUnlockEpisodeNormalCoinSkuView) bindings[0]
            );
        // coinSkuView is the root: its mapping tag is cleared before setRootTag stores the binding.
        this.coinSkuView.setTag(null);
        setRootTag(root);
        // Sets the 0x1 bit and requests a rebind, so a later rebind runs executeBindings once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Nothing is stored here, so every id is accepted and the value is ignored.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is all the binding does; after this, hasPendingBindings returns
            // false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
