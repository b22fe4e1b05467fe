/*
 * Concrete binding for the login layout: it maps ten slots from the inflated tree, assigns them to
 * the parent's fields and a private rootLayout, and links the three stub proxies to this binding.
 * A dirty flag is the only thing driving a rebind, since the layout has no variables or observable
 * fields. Each pass forwards to whichever of the three stub layouts have been inflated.
 */
package com.cyrira.androidplayer.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import live.shorttv.apps.R;

public class FragmentFacebookLoginBindingImpl extends FragmentFacebookLoginBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The nine ids fill slots 1 to 9 in layout order rather than field order; slot 0 is the root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.slide_view, 1);
        sViewsWithIds.put(R.id.logo_iv, 2);
        sViewsWithIds.put(R.id.tip_tv, 3);
        sViewsWithIds.put(R.id.facebook_login_reward_coin_viewstub, 4);
        sViewsWithIds.put(R.id.facebook_login_reward_tip_viewstub, 5);
        sViewsWithIds.put(R.id.facebook_login_bg_view, 6);
        sViewsWithIds.put(R.id.facebook_login_tv, 7);
        sViewsWithIds.put(R.id.facebook_login_reward_icon_viewstub, 8);
        sViewsWithIds.put(R.id.policy_tv, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public FragmentFacebookLoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the root plus the nine ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    /**
     * Arguments follow the parent's parameter order: bindings[6] feeds facebookLoginBgView, the
     * stubs come from slots 4, 8 and 5, and slot 1 is the slide view.
     */
    private FragmentFacebookLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[6]
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[4])
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[8])
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[5])
            , (com.cyrira.androidplayer.ui.view.base.BaseTextView) bindings[7]
            , (android.widget.ImageView) bindings[2]
            , (com.cyrira.androidplayer.ui.view.base.BaseTextView) bindings[9]
            , (android.view.View) bindings[1]
            , (com.cyrira.androidplayer.ui.view.base.BaseTextView) bindings[3]
            );
        // Linking happens in the constructor, before any stub can inflate through its proxy, so
        // each inflated layout gets this binding as its container.
        this.facebookLoginRewardCoinViewstub.setContainingBinding(this);
        this.facebookLoginRewardIconViewstub.setContainingBinding(this);
        this.facebookLoginRewardTipViewstub.setContainingBinding(this);

        // The root is cast from slot 0. Its inflation tag is cleared, and then setRootTag records
        // this binding on the root.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial value of mDirtyFlags with 0x1 and schedules the first
        // pass.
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

    /**
     * The layout has no variables, so every id is accepted and its value ignored.
     */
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
     * Clears the flag before forwarding, so no pass is left pending. Each stub is checked on its
     * own, because any subset of the three may have been inflated.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        if (facebookLoginRewardCoinViewstub.getBinding() != null) {
            androidx.databinding.ViewDataBinding.executeBindingsOn(facebookLoginRewardCoinViewstub.getBinding());
        }
        if (facebookLoginRewardIconViewstub.getBinding() != null) {
            androidx.databinding.ViewDataBinding.executeBindingsOn(facebookLoginRewardIconViewstub.getBinding());
        }
        if (facebookLoginRewardTipViewstub.getBinding() != null) {
            androidx.databinding.ViewDataBinding.executeBindingsOn(facebookLoginRewardTipViewstub.getBinding());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
