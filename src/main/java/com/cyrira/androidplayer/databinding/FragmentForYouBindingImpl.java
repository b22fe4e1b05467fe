/*
 * Concrete binding for the pager fragment layout: mapBindings resolves five slots, and the private
 * constructor feeds four of them to the parent and keeps the root privately. It then links both
 * stub proxies and starts a first rebind. Each pass only clears the dirty flag and pushes rebinds
 * into stub layouts that have already been inflated.
 */
package com.cyrira.androidplayer.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import live.shorttv.apps.R;

public class FragmentForYouBindingImpl extends FragmentForYouBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // view_pager takes slot 1, page_state_view slot 2, and the stubs slots 3 and 4; slot 0 is
        // the root.
        sViewsWithIds.put(R.id.view_pager, 1);
        sViewsWithIds.put(R.id.page_state_view, 2);
        sViewsWithIds.put(R.id.reward_box_viewstub, 3);
        sViewsWithIds.put(R.id.play_speed_tip_viewstub, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public FragmentForYouBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the root plus the four ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    /**
     * The order matches the parent's parameters, so the play-speed stub from slot 4 is passed
     * before the reward-box stub from slot 3.
     */
    private FragmentForYouBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.solrinix.aar.pagestate.StateViewGroup) bindings[2]
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[4])
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[3])
            , (androidx.viewpager2.widget.ViewPager2) bindings[1]
            );
        // Linked before the first pass, so an inflated stub's binding is created with this binding
        // as its container.
        this.playSpeedTipViewstub.setContainingBinding(this);
        this.rewardBoxViewstub.setContainingBinding(this);

        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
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

    /**
     * Zeroes mDirtyFlags first. A stub that has not yet inflated returns null from getBinding()
     * and is skipped.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        if (playSpeedTipViewstub.getBinding() != null) {
            androidx.databinding.ViewDataBinding.executeBindingsOn(playSpeedTipViewstub.getBinding());
        }
        if (rewardBoxViewstub.getBinding() != null) {
            androidx.databinding.ViewDataBinding.executeBindingsOn(rewardBoxViewstub.getBinding());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
