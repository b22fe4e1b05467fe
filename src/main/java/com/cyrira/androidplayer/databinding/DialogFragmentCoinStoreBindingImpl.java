/*
 * Finds the coin store sheet's views in one mapBindings pass and hands them to the base class,
 * then starts a first rebind. A rebind only clears the dirty flag and runs the binding of
 * whichever of the two stubs has been inflated.
 */
package com.cyrira.androidplayer.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.cyrira.androidplayer.ui.view.autounlock.AutoUnlockEpisodeView;

import live.shorttv.apps.R;

/**
 * Maps the coin store sheet's views (root slot 0, then 1 to 5 below); it declares no variables.
 */
public class DialogFragmentCoinStoreBindingImpl extends DialogFragmentCoinStoreBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Each view id maps to its slot in the bindings array; for example, R.id.watch_ad_stub takes
     * slot 5, which becomes watchAdStub.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.auto_unlock_episode_view, 1);
        sViewsWithIds.put(R.id.close_button, 2);
        sViewsWithIds.put(R.id.container, 3);
        sViewsWithIds.put(R.id.recharge_tip_stub, 4);
        sViewsWithIds.put(R.id.watch_ad_stub, 5);
    }

    public DialogFragmentCoinStoreBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 slots are needed: the root plus the five ids, since the highest slot is 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private DialogFragmentCoinStoreBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, not the slot order: the root from slot 0
        // comes fifth, between the two stubs.
        super(bindingComponent, root, 0
            , (AutoUnlockEpisodeView) bindings[1]
            , (View) bindings[2]
            , (FrameLayout) bindings[3]
            , new ViewStubProxy((ViewStub) bindings[4])
            , (ConstraintLayout) bindings[0]
            , new ViewStubProxy((ViewStub) bindings[5])
            );
        // Drops the tag that data binding reads while mapping the root view.
        this.sheetContainer.setTag(null);
        // Both stubs are linked, so each binding, once inflated, is created with this binding's
        // component.
        this.rechargeTipStub.setContainingBinding(this);
        this.watchAdStub.setContainingBinding(this);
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
        // Each stub is checked on its own, so one can be inflated while the other is not.
        if (rechargeTipStub.getBinding() != null) {
            executeBindingsOn(rechargeTipStub.getBinding());
        }
        if (watchAdStub.getBinding() != null) {
            executeBindingsOn(watchAdStub.getBinding());
        }
    }

    /**
     * Java runs this initializer after the super call and before the constructor body, whose
     * invalidateAll then sets the value to 0x1.
     */
    private long dirtyFlags = 0xffffffffffffffffL;
}
