/*
 * Builds the feed page binding from a four-slot array: the root, the pager, and two view stubs
 * wrapped in proxies. Both proxies are linked to this binding. Each bind pass clears the dirty
 * flag, then runs the pending bindings of whichever stubs have inflated a bound layout, reward box
 * first.
 */
package com.cyrira.androidplayer.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.viewpager2.widget.ViewPager2;

import live.shorttv.apps.R;

/**
 * Maps the feed page's views (root slot 0, pager 1, reward box stub 2, speed tip stub 3); it
 * declares no variables.
 */
public class FragmentShortsBindingImpl extends FragmentShortsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots 1 to 3 are fixed by this map; the constructor casts bindings[1] to ViewPager2 and
        // bindings[2] and [3] to ViewStub, so changing a slot means changing both places.
        sViewsWithIds.put(R.id.view_pager, 1);
        sViewsWithIds.put(R.id.reward_box_stub, 2);
        sViewsWithIds.put(R.id.speed_tips_stub, 3);
    }

    public FragmentShortsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private FragmentShortsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, reward box stub, speed tip stub, then
        // pager, not the slot order.
        super(bindingComponent, root, 0
            , new ViewStubProxy((ViewStub) bindings[2])
            , new ViewStubProxy((ViewStub) bindings[3])
            , (ViewPager2) bindings[1]
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Links each proxy to this binding, so a layout that either stub inflates is bound through
        // it.
        this.rewardBoxStub.setContainingBinding(this);
        this.speedTipsStub.setContainingBinding(this);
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
        // Each stub is checked on its own; an uninflated one returns null and is skipped, while
        // the other still runs.
        if (rewardBoxStub.getBinding() != null) {
            executeBindingsOn(rewardBoxStub.getBinding());
        }
        if (speedTipsStub.getBinding() != null) {
            executeBindingsOn(speedTipsStub.getBinding());
        }
    }

    private long dirtyFlags = 0xffffffffffffffffL;
}
