/*
 * Creates a binding for a layout whose root view is the ExpansionCoinSkuView itself. mapBindings,
 * with one slot and no id map, returns just the root, which becomes coinSkuView. There are no
 * expressions, so executeBindings only clears the dirty flag.
 */
package com.cyrira.androidplayer.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cyrira.androidplayer.ui.view.pay.ExpansionCoinSkuView;

public class ItemSingleUnlockCoinSkuExpansionBindingImpl extends ItemSingleUnlockCoinSkuExpansionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    public ItemSingleUnlockCoinSkuExpansionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ItemSingleUnlockCoinSkuExpansionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ExpansionCoinSkuView) bindings[0]
            );
        // Clears the binding tag that mapBindings used to find the root; setRootTag then stores
        // this binding on that view.
        this.coinSkuView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flag is set rather than ORed. 0x1 is the only bit used, and any nonzero
                // value makes hasPendingBindings return true.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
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
        // Nothing is bound; clearing the flag is what stops hasPendingBindings from reporting a
        // pending pass.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
}
