/*
 * Connects the carousel module's layout to its binding: the three ids map to slots 1 to 3,
 * mapBindings fills a four-slot array from the inflated tree, and the private constructor casts
 * slot 1 to ConstraintLayout, slot 2 to ProgressBar and slot 3 to a plain View before storing them
 * in the base fields. No data is bound, so executeBindings only clears the pending flag.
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
 * The views of item_discover_module_carousel, found by id (slots: 0 root, 1 bannerFS, 2 bannerIndicatorView, 3 mask); no variables.
 */
public class ItemDiscoverModuleCarouselBindingImpl extends ItemDiscoverModuleCarouselBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The private constructor casts the view with this id to ConstraintLayout; a different
        // widget type under this id would throw ClassCastException.
        sViewsWithIds.put(R.id.bannerFS, 1);
        sViewsWithIds.put(R.id.banner_indicator_view, 2);
        sViewsWithIds.put(R.id.mask, 3);
    }

    public ItemDiscoverModuleCarouselBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ItemDiscoverModuleCarouselBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.ProgressBar) bindings[2]
            , (android.view.View) bindings[3]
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
            // True from invalidateAll until executeBindings clears the flag.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for every id because the layout declares no variables, telling the caller
        // the value was not applied.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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
