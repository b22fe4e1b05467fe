/*
 * Builds the rewards screen binding from an already inflated view tree and keeps the nested
 * bindings of its view stubs up to date. The public constructor calls mapBindings with the static
 * id table to collect the root and 23 views into a 24-slot array. The private constructor casts
 * each slot, wraps the ViewStubs in ViewStubProxy and hands everything to the base class. Binding
 * state is a single dirty flag guarded by this object's lock: invalidateAll sets it and requests a
 * rebind, hasPendingBindings reads it, and executeBindings clears it and then runs pending
 * bindings for whichever stubs have been inflated. The layout declares no variables and observes
 * no fields.
 */
package com.cyrira.androidplayer.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.solrinix.aar.pagestate.StateViewGroup;
import com.cyrira.androidplayer.ui.view.base.BaseTextView;

import live.shorttv.apps.R;

public class ActivityRewardsBindingImpl extends ActivityRewardsBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps each view id to its slot in the array that mapBindings returns; slot 0 is not listed
   * because it holds the root view. For example, R.id.check_in_button_viewstub maps to 10, so
   * bindings[10] becomes checkInButtonViewstub.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.toolbar_view, 1);
    sViewsWithIds.put(R.id.navigation_iv, 2);
    sViewsWithIds.put(R.id.bonus_title_tv, 3);
    sViewsWithIds.put(R.id.bonus_value_tv, 4);
    sViewsWithIds.put(R.id.rewards_bg_view, 5);
    sViewsWithIds.put(R.id.check_in_title_tv, 6);
    sViewsWithIds.put(R.id.check_in_value_tv, 7);
    sViewsWithIds.put(R.id.check_in_container_view, 8);
    sViewsWithIds.put(R.id.check_in_rv_viewstub, 9);
    sViewsWithIds.put(R.id.check_in_button_viewstub, 10);
    sViewsWithIds.put(R.id.check_in_state_view_group, 11);
    sViewsWithIds.put(R.id.task_module_name_viewstub, 12);
    sViewsWithIds.put(R.id.task_module_desc_viewstub, 13);
    sViewsWithIds.put(R.id.task_container_view, 14);
    sViewsWithIds.put(R.id.task_state_view_group, 15);
    sViewsWithIds.put(R.id.task_rv_viewstub, 16);
    sViewsWithIds.put(R.id.watch_ad_title_tv, 17);
    sViewsWithIds.put(R.id.watch_ad_value_tv, 18);
    sViewsWithIds.put(R.id.watch_ad_bonus_rv_viewstub, 19);
    sViewsWithIds.put(R.id.watch_ad_container_view, 20);
    sViewsWithIds.put(R.id.watch_ad_state_view_group, 21);
    sViewsWithIds.put(R.id.desc_title_tv, 22);
    sViewsWithIds.put(R.id.desc_value_tv, 23);
  }

  @NonNull
  private final NestedScrollView rootScrollView;

  /**
   * Starts at -1, but the constructor's invalidateAll replaces it with 0x1. Any nonzero value
   * means a rebind is pending.
   */
  private long dirtyFlags = -1;

  public ActivityRewardsBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 24 is the slot count: the root at slot 0 plus the 23 ids in sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
  }

  private ActivityRewardsBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0, (BaseTextView) bindings[3], (BaseTextView) bindings[4], new ViewStubProxy((ViewStub) bindings[10]), (View) bindings[8], new ViewStubProxy((ViewStub) bindings[9]), (StateViewGroup) bindings[11], (BaseTextView) bindings[6], (BaseTextView) bindings[7], (BaseTextView) bindings[22], (BaseTextView) bindings[23], (ImageView) bindings[2], (View) bindings[5], (View) bindings[14], new ViewStubProxy((ViewStub) bindings[13]), new ViewStubProxy((ViewStub) bindings[12]), new ViewStubProxy((ViewStub) bindings[16]), (StateViewGroup) bindings[15], (View) bindings[1], new ViewStubProxy((ViewStub) bindings[19]), (View) bindings[20], (StateViewGroup) bindings[21], (BaseTextView) bindings[17], (BaseTextView) bindings[18]);

    // Linking each stub proxy to this binding lets the layout it inflates later be bound with the
    // same binding component.
    this.checkInButtonViewstub.setContainingBinding(this);

    this.checkInRvViewstub.setContainingBinding(this);

    this.rootScrollView = (NestedScrollView) bindings[0];
    this.rootScrollView.setTag(null);

    this.taskModuleDescViewstub.setContainingBinding(this);

    this.taskModuleNameViewstub.setContainingBinding(this);

    this.taskRvViewstub.setContainingBinding(this);

    this.watchAdBonusRvViewstub.setContainingBinding(this);
    setRootTag(root);
    // Marks the binding dirty and schedules the first executeBindings, so stubs that are already
    // inflated get bound without an explicit call.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
        dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      this.dirtyFlags = 0;
    }
    // Stubs that have not been inflated, or whose inflated layout has no binding, return null here
    // and are skipped. The others have their pending bindings run in the same pass.
    if (checkInButtonViewstub.getBinding() != null) {
      executeBindingsOn(checkInButtonViewstub.getBinding());
    }
    if (checkInRvViewstub.getBinding() != null) {
      executeBindingsOn(checkInRvViewstub.getBinding());
    }
    if (taskModuleDescViewstub.getBinding() != null) {
      executeBindingsOn(taskModuleDescViewstub.getBinding());
    }
    if (taskModuleNameViewstub.getBinding() != null) {
      executeBindingsOn(taskModuleNameViewstub.getBinding());
    }
    if (taskRvViewstub.getBinding() != null) {
      executeBindingsOn(taskRvViewstub.getBinding());
    }
    if (watchAdBonusRvViewstub.getBinding() != null) {
      executeBindingsOn(watchAdBonusRvViewstub.getBinding());
    }
  }
}
