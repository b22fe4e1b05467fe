/*
 * Concrete binding for the unlock-episode dialog layout: it resolves the inflated view tree into
 * an array, hands each slot to the parent's fields, and runs the rebind cycle. The public
 * constructor calls mapBindings, and the private one casts the slots, links both stub proxies,
 * tags the root and calls invalidateAll. Because the layout has no variables or observable fields,
 * executeBindings only clears the dirty state and forwards the rebind to whichever stub layouts
 * have been inflated.
 */
package com.cyrira.androidplayer.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import live.shorttv.apps.R;

public class DialogFragmentUnlockEpisodeBindingImpl extends DialogFragmentUnlockEpisodeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings builds; slot 0 is kept for the
     * root, so the ids fill slots 1 through 15.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.slide_view, 1);
        sViewsWithIds.put(R.id.price_tv, 2);
        sViewsWithIds.put(R.id.price_value_tv, 3);
        sViewsWithIds.put(R.id.balance_tv, 4);
        sViewsWithIds.put(R.id.coins_value_tv, 5);
        sViewsWithIds.put(R.id.balance_divider_line, 6);
        sViewsWithIds.put(R.id.bonus_value_tv, 7);
        sViewsWithIds.put(R.id.coin_iv, 8);
        sViewsWithIds.put(R.id.coin_store_tv, 9);
        sViewsWithIds.put(R.id.coin_store_arrow, 10);
        sViewsWithIds.put(R.id.coin_store_click_view, 11);
        sViewsWithIds.put(R.id.recycler_view_viewstub, 12);
        sViewsWithIds.put(R.id.auto_unlock_episode_view, 13);
        sViewsWithIds.put(R.id.recharge_tip_viewstub, 14);
        sViewsWithIds.put(R.id.page_state_view, 15);
    }

    public DialogFragmentUnlockEpisodeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 16 covers slot 0 for the root plus the 15 ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    /**
     * Casts slots in the parent's parameter order, not in slot order: the first view argument is
     * bindings[13], the auto-unlock view, and rootLayout comes from bindings[0]. Stubs are wrapped
     * in new ViewStubProxy objects.
     */
    private DialogFragmentUnlockEpisodeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.cyrira.androidplayer.ui.view.autounlock.AutoUnlockEpisodeView) bindings[13]
            , (android.view.View) bindings[6]
            , (com.cyrira.androidplayer.ui.view.base.BaseTextView) bindings[4]
            , (com.cyrira.androidplayer.ui.view.base.BaseTextView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[10]
            , (android.view.View) bindings[11]
            , (com.cyrira.androidplayer.ui.view.base.BaseTextView) bindings[9]
            , (com.cyrira.androidplayer.ui.view.base.BaseTextView) bindings[5]
            , (com.solrinix.aar.pagestate.StateViewGroup) bindings[15]
            , (com.cyrira.androidplayer.ui.view.base.BaseTextView) bindings[2]
            , (com.cyrira.androidplayer.ui.view.base.BaseTextView) bindings[3]
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[14])
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[12])
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.view.View) bindings[1]
            );
        // Links each proxy to this binding, so that when a stub inflates, the binding for its
        // layout is created with this binding as its container.
        this.rechargeTipViewstub.setContainingBinding(this);
        this.recyclerViewViewstub.setContainingBinding(this);

        // Clears the layout tag that inflation leaves on the root; setRootTag then records this
        // binding on the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Runs after the field initializer has set mDirtyFlags to all ones. It replaces that value
        // with 0x1 and schedules the first binding pass.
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

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        if (rechargeTipViewstub.getBinding() != null) {
            androidx.databinding.ViewDataBinding.executeBindingsOn(rechargeTipViewstub.getBinding());
        }
        if (recyclerViewViewstub.getBinding() != null) {
            androidx.databinding.ViewDataBinding.executeBindingsOn(recyclerViewViewstub.getBinding());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
