/*
 * Builds the episode item binding. mapBindings fills thirty slots, the root in slot 0 and
 * twenty-nine id-mapped views in slots 1 to 29, and the constructor casts them, wrapping the nine
 * ViewStubs in ViewStubProxy objects. Each proxy is linked to this binding so that whatever it
 * inflates is bound with it. There are no expressions, so executeBindings clears the dirty flag
 * and then runs, in a fixed order, the bindings of the stubs that have been inflated.
 */
package com.cyrira.androidplayer.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.cyrira.androidplayer.ui.view.base.BaseTextView;
import com.cyrira.androidplayer.ui.view.base.SwipingTextureView;
import com.cyrira.androidplayer.ui.view.fresco.CustomFrescoView;

import live.shorttv.apps.R;

public class ItemShortsEpisodeBindingImpl extends ItemShortsEpisodeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The slot numbers here decide the indexes read in the constructor below. Changing one
        // means changing the matching bindings[...] cast, and every number must stay under 30.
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
        sViewsWithIds.put(R.id.next_episode_tip_rv_viewstub, 14);
        sViewsWithIds.put(R.id.shorts_name_tv, 15);
        sViewsWithIds.put(R.id.summary_viewstub, 16);
        sViewsWithIds.put(R.id.expand_viewstub, 17);
        sViewsWithIds.put(R.id.play_viewstub, 18);
        sViewsWithIds.put(R.id.trailer_enter_immersion_viewstub, 19);
        sViewsWithIds.put(R.id.episode_bg_view, 20);
        sViewsWithIds.put(R.id.episode_iv, 21);
        sViewsWithIds.put(R.id.episode_tv, 22);
        sViewsWithIds.put(R.id.episode_arrow_iv, 23);
        sViewsWithIds.put(R.id.time_viewstub, 24);
        sViewsWithIds.put(R.id.seek_bar_viewstub, 25);
        sViewsWithIds.put(R.id.buffering_viewstub, 26);
        sViewsWithIds.put(R.id.loading_viewstub, 27);
        sViewsWithIds.put(R.id.episode_num_info_group, 28);
        sViewsWithIds.put(R.id.right_menu_group, 29);
    }

    public ItemShortsEpisodeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 30 is the slot count: twenty-nine mapped ids plus the root.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    private ItemShortsEpisodeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Example: slot 26 is buffering_viewstub and is wrapped first, because bufferingViewStub
        // is the base constructor's first view parameter; slot 0, the root, goes to rootLayout.
        super(bindingComponent, root, 0
            , new ViewStubProxy((ViewStub) bindings[26])
            , (View) bindings[5]
            , (ImageView) bindings[6]
            , (BaseTextView) bindings[7]
            , (CustomFrescoView) bindings[4]
            , (ImageView) bindings[23]
            , (View) bindings[20]
            , (ImageView) bindings[21]
            , (Group) bindings[28]
            , (BaseTextView) bindings[22]
            , new ViewStubProxy((ViewStub) bindings[17])
            , (View) bindings[8]
            , (ImageView) bindings[9]
            , (BaseTextView) bindings[10]
            , new ViewStubProxy((ViewStub) bindings[27])
            , new ViewStubProxy((ViewStub) bindings[14])
            , new ViewStubProxy((ViewStub) bindings[18])
            , (Group) bindings[29]
            , (ConstraintLayout) bindings[0]
            , new ViewStubProxy((ViewStub) bindings[25])
            , (View) bindings[11]
            , (ImageView) bindings[12]
            , (BaseTextView) bindings[13]
            , (BaseTextView) bindings[15]
            , new ViewStubProxy((ViewStub) bindings[16])
            , new ViewStubProxy((ViewStub) bindings[24])
            , new ViewStubProxy((ViewStub) bindings[19])
            , (FrameLayout) bindings[2]
            , (CustomFrescoView) bindings[1]
            , (SwipingTextureView) bindings[3]
            );
        // Each of the nine proxies is linked here, which lets a layout inflated from it get a
        // binding created with this binding's component.
        this.bufferingViewStub.setContainingBinding(this);
        this.expandViewStub.setContainingBinding(this);
        this.loadingViewStub.setContainingBinding(this);
        this.nextEpisodeTipRvViewStub.setContainingBinding(this);
        this.playViewstub.setContainingBinding(this);
        // Only the root's tag is cleared, since the other views are located through the id map.
        this.rootLayout.setTag(null);
        this.seekBarViewstub.setContainingBinding(this);
        this.summaryViewstub.setContainingBinding(this);
        this.timeViewstub.setContainingBinding(this);
        this.trailerEnterImmersionViewstub.setContainingBinding(this);
        // Stores this binding on the root view so it can be found again from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x1 is ever used; any nonzero value means a bind is pending.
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
        // No variables exist, so the value is ignored and true is returned for any id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed slots were reserved, so no field change can arrive here.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flag is cleared before the nested passes, so a rebind requested during them is
            // recorded for the next pass.
            this.dirtyFlags = 0;
        }
        // A null binding means the stub is not inflated or its layout has no binding, so there is
        // nothing to run. The nine checks are independent, and their order only decides which
        // nested pass runs first.
        if (bufferingViewStub.getBinding() != null) {
            executeBindingsOn(bufferingViewStub.getBinding());
        }
        if (expandViewStub.getBinding() != null) {
            executeBindingsOn(expandViewStub.getBinding());
        }
        if (loadingViewStub.getBinding() != null) {
            executeBindingsOn(loadingViewStub.getBinding());
        }
        if (nextEpisodeTipRvViewStub.getBinding() != null) {
            executeBindingsOn(nextEpisodeTipRvViewStub.getBinding());
        }
        if (playViewstub.getBinding() != null) {
            executeBindingsOn(playViewstub.getBinding());
        }
        if (seekBarViewstub.getBinding() != null) {
            executeBindingsOn(seekBarViewstub.getBinding());
        }
        if (summaryViewstub.getBinding() != null) {
            executeBindingsOn(summaryViewstub.getBinding());
        }
        if (timeViewstub.getBinding() != null) {
            executeBindingsOn(timeViewstub.getBinding());
        }
        if (trailerEnterImmersionViewstub.getBinding() != null) {
            executeBindingsOn(trailerEnterImmersionViewstub.getBinding());
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
}
