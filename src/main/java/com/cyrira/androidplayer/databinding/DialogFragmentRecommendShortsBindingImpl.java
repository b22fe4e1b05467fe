/*
 * Builds the recommendation dialog binding. mapBindings collects the root and three views matched
 * by id into a four-slot array, the private constructor casts them into the parent's fields, and
 * invalidateAll schedules a first pass. There are no variables, so executeBindings only clears the
 * dirty flag and forwards to the stub's binding once the stub has inflated.
 */
package com.cyrira.androidplayer.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.recyclerview.widget.RecyclerView;

import live.shorttv.apps.R;

/**
 * Maps the recommendation dialog's views (root slot 0, close 1, list 2, choose button stub 3); it
 * declares no variables.
 */
public class DialogFragmentRecommendShortsBindingImpl extends DialogFragmentRecommendShortsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slot numbers index the array that mapBindings returns; slot 0 is the root, so the
        // highest slot, 3, needs an array of 4.
        sViewsWithIds.put(R.id.close_iv, 1);
        sViewsWithIds.put(R.id.recycler_view, 2);
        sViewsWithIds.put(R.id.choose_button_view_stub, 3);
    }

    public DialogFragmentRecommendShortsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private DialogFragmentRecommendShortsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , new ViewStubProxy((ViewStub) bindings[3])
            , (ImageView) bindings[1]
            , (RecyclerView) bindings[2]
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Ties the stub proxy to this binding, so the layout the stub later inflates is bound
        // through it.
        this.chooseButtonViewStub.setContainingBinding(this);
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
        // Null while the stub is uninflated, or if its layout has no binding; in that case there
        // is nothing to forward.
        if (chooseButtonViewStub.getBinding() != null) {
            executeBindingsOn(chooseButtonViewStub.getBinding());
        }
    }

    private long dirtyFlags = 0xffffffffffffffffL;
}
