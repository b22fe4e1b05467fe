/*
 * Holds public final references to one item layout's views: a title and a value text view, a
 * container view, a StateViewGroup, and a ViewStubProxy that stands for a stub which may be
 * inflated later.
 */
package com.cyrira.androidplayer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.solrinix.aar.pagestate.StateViewGroup;
import com.cyrira.androidplayer.ui.view.base.BaseTextView;

public abstract class ItemRewardsFragmentWatchAdListBinding extends ViewDataBinding {
  /**
   * The proxy keeps the stub until it is inflated. After that, getBinding returns the binding of
   * the inflated layout if that layout has one, and null otherwise.
   */
  @NonNull
  public final ViewStubProxy bonusRvViewStub;

  @NonNull
  public final View containerView;

  @NonNull
  public final StateViewGroup stateViewGroup;

  @NonNull
  public final BaseTextView titleTv;

  @NonNull
  public final BaseTextView valueTv;

  protected ItemRewardsFragmentWatchAdListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ViewStubProxy bonusRvViewStub, View containerView,
      StateViewGroup stateViewGroup, BaseTextView titleTv, BaseTextView valueTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bonusRvViewStub = bonusRvViewStub;
    this.containerView = containerView;
    this.stateViewGroup = stateViewGroup;
    this.titleTv = titleTv;
    this.valueTv = valueTv;
  }
}
