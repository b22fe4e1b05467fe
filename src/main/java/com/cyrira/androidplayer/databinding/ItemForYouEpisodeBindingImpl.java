/*
 * Binds the for-you episode item layout. The public constructor walks the inflated view tree once,
 * puts each view with a known id into a 27-slot array, and hands those slots to the abstract
 * parent as typed handles. The layout binds no variables and observes no fields. Its only binding
 * work is to forward executeBindings to whichever of the seven stubs have been inflated with a
 * binding of their own. A single dirty flag, guarded by synchronizing on the binding, records
 * whether a rebind is pending.
 */
package com.cyrira.androidplayer.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import live.shorttv.apps.R;

public class ItemForYouEpisodeBindingImpl extends ItemForYouEpisodeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the array that mapBindings builds. Slot 0 is left for
        // the root, so the ids take slots 1 to 26 and the array holds 27 entries. For example,
        // buffering_viewstub maps to slot 25, and the private constructor wraps bindings[25] in
        // the ViewStubProxy that becomes bufferingViewStub.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.video_cover_iv, 1);
        sViewsWithIds.put(R.id.video_container, 2);
        sViewsWithIds.put(R.id.video_render_view, 3);
        sViewsWithIds.put(R.id.cover_iv, 4);
        sViewsWithIds.put(R.id.collect_click_view, 5);
        sViewsWithIds.put(R.id.collect_iv, 6);
        sViewsWithIds.put(R.id.collect_tv, 7);
        sViewsWithIds.put(R.id.list_click_view, 8);
        sViewsWithIds.put(R.id.list_iv, 9);
        sViewsWithIds.put(R.id.list_tv, 10);
        sViewsWithIds.put(R.id.share_click_view, 11);
        sViewsWithIds.put(R.id.share_iv, 12);
        sViewsWithIds.put(R.id.share_tv, 13);
        sViewsWithIds.put(R.id.shorts_name_tv, 14);
        sViewsWithIds.put(R.id.summary_viewstub, 15);
        sViewsWithIds.put(R.id.expand_viewstub, 16);
        sViewsWithIds.put(R.id.play_viewstub, 17);
        sViewsWithIds.put(R.id.episode_bg_view, 18);
        sViewsWithIds.put(R.id.episode_iv, 19);
        sViewsWithIds.put(R.id.episode_tv, 20);
        sViewsWithIds.put(R.id.episode_arrow_iv, 21);
        sViewsWithIds.put(R.id.hide_content_group, 22);
        sViewsWithIds.put(R.id.time_viewstub, 23);
        sViewsWithIds.put(R.id.seek_bar_viewstub, 24);
        sViewsWithIds.put(R.id.buffering_viewstub, 25);
        sViewsWithIds.put(R.id.loading_viewstub, 26);
    }

    public ItemForYouEpisodeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    private ItemForYouEpisodeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 as the local field count because nothing in this layout is observed. Stub slots
        // are wrapped in new ViewStubProxy objects, and plain views are cast to their declared
        // types. The arguments follow the parent constructor's order, not the slot numbers.
        super(bindingComponent, root, 0
            , new ViewStubProxy((ViewStub) bindings[25])
            , (android.view.View) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (com.cyrira.androidplayer.ui.view.base.BaseTextView) bindings[7]
            , (com.cyrira.androidplayer.ui.view.fresco.CustomFrescoView) bindings[4]
            , (android.widget.ImageView) bindings[21]
            , (android.view.View) bindings[18]
            , (android.widget.ImageView) bindings[19]
            , (com.cyrira.androidplayer.ui.view.base.BaseTextView) bindings[20]
            , new ViewStubProxy((ViewStub) bindings[16])
            , (androidx.constraintlayout.widget.Group) bindings[22]
            , (android.view.View) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (com.cyrira.androidplayer.ui.view.base.BaseTextView) bindings[10]
            , new ViewStubProxy((ViewStub) bindings[26])
            , new ViewStubProxy((ViewStub) bindings[17])
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , new ViewStubProxy((ViewStub) bindings[24])
            , (android.view.View) bindings[11]
            , (android.widget.ImageView) bindings[12]
            , (com.cyrira.androidplayer.ui.view.base.BaseTextView) bindings[13]
            , (com.cyrira.androidplayer.ui.view.base.BaseTextView) bindings[14]
            , new ViewStubProxy((ViewStub) bindings[15])
            , new ViewStubProxy((ViewStub) bindings[23])
            , (android.widget.FrameLayout) bindings[2]
            , (com.cyrira.androidplayer.ui.view.fresco.CustomFrescoView) bindings[1]
            , (com.cyrira.androidplayer.ui.view.base.SwipingTextureView) bindings[3]
            );
        // Each proxy is given its owning binding before any stub can inflate. This lets the proxy
        // create the child binding with this binding's component.
        this.bufferingViewStub.setContainingBinding(this);
        this.expandViewStub.setContainingBinding(this);
        this.loadingViewStub.setContainingBinding(this);
        this.playViewStub.setContainingBinding(this);
        // The root layout's tag is cleared before setRootTag stores this binding on the root view.
        this.rootLayout.setTag(null);
        this.seekBarViewStub.setContainingBinding(this);
        this.summaryViewStub.setContainingBinding(this);
        this.timeViewStub.setContainingBinding(this);
        setRootTag(root);
        // Field initializers have already run at this point, so the all-ones starting value of
        // mDirtyFlags is replaced with 1 and a first rebind is requested.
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
            // Only this binding's own flag is checked; pending work inside an inflated stub's
            // binding is not reported here.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any id and value, stores nothing and reports true, because the layout has no
        // variables.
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
            // The flag is cleared before the child bindings run. An invalidateAll that arrives
            // while they run therefore leaves a fresh pending rebind.
            mDirtyFlags = 0;
        }
        // getBinding returns null until the stub is inflated, and also when its layout has no
        // binding, so the stub is skipped in either case. executeBindingsOn runs the child's
        // pending bindings immediately.
        if (bufferingViewStub.getBinding() != null) {
            executeBindingsOn(bufferingViewStub.getBinding());
        }
        if (expandViewStub.getBinding() != null) {
            executeBindingsOn(expandViewStub.getBinding());
        }
        if (loadingViewStub.getBinding() != null) {
            executeBindingsOn(loadingViewStub.getBinding());
        }
        if (playViewStub.getBinding() != null) {
            executeBindingsOn(playViewStub.getBinding());
        }
        if (seekBarViewStub.getBinding() != null) {
            executeBindingsOn(seekBarViewStub.getBinding());
        }
        if (summaryViewStub.getBinding() != null) {
            executeBindingsOn(summaryViewStub.getBinding());
        }
        if (timeViewStub.getBinding() != null) {
            executeBindingsOn(timeViewStub.getBinding());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
