/*
 * Turns an inflated title row into its binding: three ids map to slots 1 to 3, mapBindings fills a
 * four-slot array, and the private constructor reads slot 3, then 2, then 1 to match the base
 * constructor's order. No data is bound, so the rebinding cycle only sets and clears one flag.
 */
package com.cyrira.androidplayer.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import live.shorttv.apps.R;

/**
 * The views of item_discover_module_title_more, found by id (slots: 0 root, 1 titleHolder, 2 id3Title, 3 arrow); no variables.
 */
public class ItemDiscoverModuleTitleMoreBindingImpl extends ItemDiscoverModuleTitleMoreBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The private constructor relies on these numbers: slot 1 must hold a LinearLayout and
        // slots 2 and 3 TextViews, or its casts fail.
        sViewsWithIds.put(R.id.title_holder, 1);
        sViewsWithIds.put(R.id.id3_title, 2);
        sViewsWithIds.put(R.id.arrow, 3);
    }

    public ItemDiscoverModuleTitleMoreBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ItemDiscoverModuleTitleMoreBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Reads slots in descending order because the base constructor takes arrow first and
        // titleHolder last.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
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
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the local field count is 0), so no change is ever
        // reported.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
