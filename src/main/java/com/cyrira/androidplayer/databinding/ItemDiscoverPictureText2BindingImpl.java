/*
 * Binds the picture-with-text layout: each of four ids gets a slot in a static table, mapBindings
 * walks the inflated tree into a five-slot array, and the private constructor casts slot 1 to
 * CustomFrescoView and the rest to TextView. Without variables, the binding only tracks whether a
 * rebind is pending.
 */
package com.cyrira.androidplayer.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import live.shorttv.apps.R;

/**
 * The views of item_discover_picture_text_2, found by id (slots: 0 root, 1 coverIv, 2 title, 3 description, 4 episodeNumTV); no variables.
 */
public class ItemDiscoverPictureText2BindingImpl extends ItemDiscoverPictureText2Binding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.cover_iv, 1);
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.description, 3);
        sViewsWithIds.put(R.id.episodeNumTV, 4);
    }

    public ItemDiscoverPictureText2BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Passing 5 sizes the array to hold the root and the four ids; a larger slot number in the
        // table would fall outside it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ItemDiscoverPictureText2BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are read as 1, 3, 4, 2 so the views land in the base constructor's alphabetical
        // parameter order: coverIv, description, episodeNumTV, title.
        super(bindingComponent, root, 0
            , (com.cyrira.androidplayer.ui.view.fresco.CustomFrescoView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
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
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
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
    }

    /**
     * Starts all-ones, but the constructor's invalidateAll overwrites it with 0x1 before the
     * constructor returns.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
