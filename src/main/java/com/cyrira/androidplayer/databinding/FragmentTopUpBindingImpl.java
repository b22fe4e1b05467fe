/*
 * Binds the top-up page. mapBindings fills a five-slot array with the root and four views found by
 * id; the constructor casts two of them to BaseTextView, wraps two stubs in proxies, then
 * schedules a first pass. That pass, like every later one, clears the dirty flag and runs the
 * bindings of whichever stubs have inflated.
 */
package com.cyrira.androidplayer.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.cyrira.androidplayer.ui.view.base.BaseTextView;

import live.shorttv.apps.R;

/**
 * Maps the top-up page's views (root slot 0, then 1 to 4 below); it declares no variables.
 */
public class FragmentTopUpBindingImpl extends FragmentTopUpBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.coin_balance_text, 1);
        sViewsWithIds.put(R.id.empty_view_stub, 2);
        sViewsWithIds.put(R.id.gift_balance_text, 3);
        // The highest slot is 4, so mapBindings is asked for 5 slots; adding a view means a new
        // slot and a larger count.
        sViewsWithIds.put(R.id.recharge_tip_stub, 4);
    }

    public FragmentTopUpBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private FragmentTopUpBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (BaseTextView) bindings[1]
            , new ViewStubProxy((ViewStub) bindings[2])
            , (BaseTextView) bindings[3]
            , new ViewStubProxy((ViewStub) bindings[4])
            );
        ((View) bindings[0]).setTag(null);
        // Links both proxies to this binding so the layouts the stubs inflate are bound through
        // it.
        this.emptyViewStub.setContainingBinding(this);
        this.rechargeTipStub.setContainingBinding(this);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any id and keeps nothing, as no variables are declared.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
        // The empty view stub runs first, then the recharge tip; a null binding means that stub
        // has not inflated, and it is skipped.
        if (emptyViewStub.getBinding() != null) {
            executeBindingsOn(emptyViewStub.getBinding());
        }
        if (rechargeTipStub.getBinding() != null) {
            executeBindingsOn(rechargeTipStub.getBinding());
        }
    }

    private long dirtyFlags = 0xffffffffffffffffL;
}
