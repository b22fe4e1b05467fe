/*
 * Creates the binding for that item by mapping six slots, the root plus five ids, and wrapping the
 * ViewStub in slot 3 in a ViewStubProxy. The proxy is linked to this binding, so its inflated
 * layout is bound along with this one. executeBindings clears the flag and then runs the nested
 * binding, but only once the stub has been inflated.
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

import com.solrinix.aar.pagestate.StateViewGroup;
import com.cyrira.androidplayer.ui.view.base.BaseTextView;

import live.shorttv.apps.R;

public class ItemRewardsFragmentWatchAdListBindingImpl extends ItemRewardsFragmentWatchAdListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // These are slots 1 to 5; slot 0 is the root ConstraintLayout, and every slot must be
        // under the 6 given to mapBindings.
        sViewsWithIds.put(R.id.watch_ad_title_tv, 1);
        sViewsWithIds.put(R.id.watch_ad_value_tv, 2);
        sViewsWithIds.put(R.id.watch_ad_bonus_rv_viewstub, 3);
        sViewsWithIds.put(R.id.watch_ad_container_view, 4);
        sViewsWithIds.put(R.id.watch_ad_state_view_group, 5);
    }

    @NonNull
    private final ConstraintLayout rootLayout;

    public ItemRewardsFragmentWatchAdListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemRewardsFragmentWatchAdListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The ViewStub is wrapped rather than cast, because the stub is replaced in the view tree
        // when it inflates, while the proxy stays in place.
        super(bindingComponent, root, 0
            , new ViewStubProxy((ViewStub) bindings[3])
            , (View) bindings[4]
            , (StateViewGroup) bindings[5]
            , (BaseTextView) bindings[1]
            , (BaseTextView) bindings[2]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Links the proxy to this binding, so a layout inflated from the stub gets its binding
        // created with this binding's component.
        this.bonusRvViewStub.setContainingBinding(this);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This marks only this binding; the nested stub binding is still run on the next
                // pass because executeBindings runs it whenever it is present.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared, so the value is ignored and true is returned for any id.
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
            this.dirtyFlags = 0;
        }
        // getBinding is null until the stub is inflated, or when the inflated layout has no
        // binding. Running it here keeps the nested views in step with each pass.
        if (bonusRvViewStub.getBinding() != null) {
            executeBindingsOn(bonusRvViewStub.getBinding());
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
}
