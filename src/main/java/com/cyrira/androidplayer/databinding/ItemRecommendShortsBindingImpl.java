/*
 * Builds the binding for that item by locating nine views in an inflated layout and handing them
 * to the base class. The static id map gives each view id a slot from 1 to 8, and slot 0 is the
 * root. The constructor casts each slot to its view type in the base constructor's parameter
 * order. There are no expressions, so a bind pass only clears the dirty flag.
 */
package com.cyrira.androidplayer.databinding;

import android.util.SparseIntArray;
import android.view.TextureView;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cyrira.androidplayer.ui.view.base.BaseTextView;
import com.cyrira.androidplayer.ui.view.fresco.CustomFrescoView;

import live.shorttv.apps.R;

public class ItemRecommendShortsBindingImpl extends ItemRecommendShortsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slot numbers must stay below the 9 passed to mapBindings; a slot whose id is absent from
        // the layout stays null.
        sViewsWithIds.put(R.id.video_card_view, 1);
        sViewsWithIds.put(R.id.video_render_view, 2);
        sViewsWithIds.put(R.id.cover_iv, 3);
        sViewsWithIds.put(R.id.tag_tv, 4);
        sViewsWithIds.put(R.id.bottom_bg_view, 5);
        sViewsWithIds.put(R.id.name_tv, 6);
        sViewsWithIds.put(R.id.choose_tv, 7);
        sViewsWithIds.put(R.id.desc_tv, 8);
    }

    @NonNull
    private final ConstraintLayout rootLayout;

    public ItemRecommendShortsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ItemRecommendShortsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the base constructor's order, not slot order: slot 5 comes first,
        // as the background view.
        super(bindingComponent, root, 0
            , (View) bindings[5]
            , (BaseTextView) bindings[7]
            , (CustomFrescoView) bindings[3]
            , (BaseTextView) bindings[8]
            , (BaseTextView) bindings[6]
            , (BaseTextView) bindings[4]
            , (CardView) bindings[1]
            , (TextureView) bindings[2]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets one bit, so hasPendingBindings reports true until the next executeBindings.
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
        // No variables are declared, so nothing is stored and any id is reported as accepted.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // With no expressions to evaluate, a bind pass only clears the flag.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
}
