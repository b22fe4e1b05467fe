/*
 * Builds the login dialog binding from an inflated view tree and keeps the bindings of its three
 * reward stubs current. mapBindings fills an 11-slot array, with the root at slot 0 and ten views
 * from the static table. The private constructor casts the slots, wraps the three ViewStubs in
 * ViewStubProxy and links each proxy back to this binding. invalidateAll sets the lock-guarded
 * dirty flag and requests a rebind, and executeBindings clears it and runs pending bindings for
 * each stub that has an inflated binding. No variables or observed fields are handled.
 */
package com.cyrira.androidplayer.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.cyrira.androidplayer.ui.view.base.BaseTextView;

import live.shorttv.apps.R;

public class DialogFragmentFacebookLoginBindingImpl extends DialogFragmentFacebookLoginBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.slide_view, 1);
    sViewsWithIds.put(R.id.logo_iv, 2);
    sViewsWithIds.put(R.id.app_name_tv, 3);
    sViewsWithIds.put(R.id.tip_tv, 4);
    sViewsWithIds.put(R.id.facebook_login_reward_coin_viewstub, 5);
    sViewsWithIds.put(R.id.facebook_login_reward_tip_viewstub, 6);
    sViewsWithIds.put(R.id.facebook_login_bg_view, 7);
    sViewsWithIds.put(R.id.facebook_login_tv, 8);
    sViewsWithIds.put(R.id.facebook_login_reward_icon_viewstub, 9);
    sViewsWithIds.put(R.id.policy_tv, 10);
  }

  @NonNull
  private final ConstraintLayout rootLayout;

  private long dirtyFlags = -1;

  public DialogFragmentFacebookLoginBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  private DialogFragmentFacebookLoginBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The reward coin stub is slot 5, the icon stub slot 9 and the tip stub slot 6, so
    // bindings[5], bindings[9] and bindings[6] are wrapped in that parameter order.
    super(bindingComponent, root, 0, (BaseTextView) bindings[3], (View) bindings[7], new ViewStubProxy((ViewStub) bindings[5]), new ViewStubProxy((ViewStub) bindings[9]), new ViewStubProxy((ViewStub) bindings[6]), (BaseTextView) bindings[8], (ImageView) bindings[2], (BaseTextView) bindings[10], (View) bindings[1], (BaseTextView) bindings[4]);
    // Each proxy must know this binding before its stub inflates, so that the inflated layout's
    // binding is created with this binding's component.
    this.facebookLoginRewardCoinViewstub.setContainingBinding(this);
    this.facebookLoginRewardIconViewstub.setContainingBinding(this);
    this.facebookLoginRewardTipViewstub.setContainingBinding(this);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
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
    // Each inflated stub's binding is run in the same pass as this one. A stub still uninflated
    // gives null here and is skipped.
    if (facebookLoginRewardCoinViewstub.getBinding() != null) {
      executeBindingsOn(facebookLoginRewardCoinViewstub.getBinding());
    }
    if (facebookLoginRewardIconViewstub.getBinding() != null) {
      executeBindingsOn(facebookLoginRewardIconViewstub.getBinding());
    }
    if (facebookLoginRewardTipViewstub.getBinding() != null) {
      executeBindingsOn(facebookLoginRewardTipViewstub.getBinding());
    }
  }
}
