/*
 * Binds the ad-based unlock item layout by mapping its root and four id'd text views into a
 * five-slot array. It then hands the text views to the parent as typed fields. No variables or
 * fields are bound, so executeBindings only clears the dirty flag that invalidateAll sets.
 */
package com.cyrira.androidplayer.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import live.shorttv.apps.R;

public class ItemUnlockEpisodeMethodAdBindingImpl extends ItemUnlockEpisodeMethodAdBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is the root, so these ids take slots 1 to 4 and the array passed to mapBindings
        // has 5 entries. For example, current_ad_num_tv is in slot 3 and becomes currentAdNumText,
        // the first parent argument.
        sViewsWithIds.put(R.id.title_tv, 1);
        sViewsWithIds.put(R.id.desc_tv, 2);
        sViewsWithIds.put(R.id.current_ad_num_tv, 3);
        sViewsWithIds.put(R.id.unlock_button, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemUnlockEpisodeMethodAdBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemUnlockEpisodeMethodAdBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.cyrira.androidplayer.ui.view.base.BaseTextView) bindings[3]
            , (com.cyrira.androidplayer.ui.view.base.BaseTextView) bindings[2]
            , (com.cyrira.androidplayer.ui.view.base.BaseTextView) bindings[1]
            , (com.cyrira.androidplayer.ui.view.base.BaseTextView) bindings[4]
            );
        // The root ConstraintLayout is kept in a private field because the parent exposes no
        // handle for it. Its tag is cleared before setRootTag stores this binding on the root.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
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

    @Override
    protected void executeBindings() {
        // There is nothing to apply after clearing the flag, because this layout binds no
        // expressions.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
