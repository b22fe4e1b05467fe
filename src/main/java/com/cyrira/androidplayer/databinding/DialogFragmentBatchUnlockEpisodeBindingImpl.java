/*
 * Finds the batch unlock sheet's views in one mapBindings pass and hands them to the base class.
 * The constructor then starts a first rebind. A rebind only clears the dirty flag and runs the
 * agreement stub's binding, if that stub has been inflated.
 */
package com.cyrira.androidplayer.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.cyrira.androidplayer.ui.view.autounlock.AutoUnlockEpisodeView;

import live.shorttv.apps.R;

/**
 * Maps the batch unlock sheet's views (root slot 0, then 1 to 7 below); it declares no variables.
 */
public class DialogFragmentBatchUnlockEpisodeBindingImpl extends DialogFragmentBatchUnlockEpisodeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Each view id maps to its slot in the bindings array; for example, R.id.bonus_tv takes slot
     * 4, which becomes bonusTv.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.agreement_stub, 1);
        sViewsWithIds.put(R.id.auto_unlock_episode_view, 2);
        sViewsWithIds.put(R.id.batch_mode_view, 3);
        sViewsWithIds.put(R.id.bonus_tv, 4);
        sViewsWithIds.put(R.id.coin_store_view, 5);
        sViewsWithIds.put(R.id.coins_tv, 6);
        sViewsWithIds.put(R.id.price_tv, 7);
    }

    public DialogFragmentBatchUnlockEpisodeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 slots are needed: the root plus the seven ids, since the highest slot is 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private DialogFragmentBatchUnlockEpisodeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields, so no observable is watched. Each cast has to match its slot, and the
        // root from slot 0 goes last to fit the constructor's order.
        super(bindingComponent, root, 0
            , new ViewStubProxy((ViewStub) bindings[1])
            , (AutoUnlockEpisodeView) bindings[2]
            , (View) bindings[3]
            , (TextView) bindings[4]
            , (View) bindings[5]
            , (TextView) bindings[6]
            , (TextView) bindings[7]
            , (ConstraintLayout) bindings[0]
            );
        // Drops the tag that data binding reads while mapping the root view.
        this.rootLayout.setTag(null);
        // Lets the stub's binding, once inflated, be created with this binding's component.
        this.agreementStub.setContainingBinding(this);
        // Stores this binding on the root, so DataBindingUtil.getBinding(root) finds it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x1 is the only flag; requestRebind then schedules executeBindings.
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
        // With no variables declared, any id is accepted and nothing is stored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so no change asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flag is cleared before the work runs.
            dirtyFlags = 0;
        }
        // Null until the stub inflates; after that, its bindings run at once.
        if (agreementStub.getBinding() != null) {
            executeBindingsOn(agreementStub.getBinding());
        }
    }

    /**
     * Java runs this initializer after the super call and before the constructor body, whose
     * invalidateAll then sets the value to 0x1.
     */
    private long dirtyFlags = 0xffffffffffffffffL;
}
