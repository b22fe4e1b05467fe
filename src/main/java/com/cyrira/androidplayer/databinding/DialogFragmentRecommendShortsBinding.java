/*
 * Holds typed references to three views of the recommendation dialog, set once by a subclass
 * constructor and final afterwards.
 */
package com.cyrira.androidplayer.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Typed handles to the views of the new-user recommendation dialog.
 */
public abstract class DialogFragmentRecommendShortsBinding extends ViewDataBinding {
  /**
   * A proxy rather than the stub itself, because a ViewStub leaves the view tree once inflated;
   * the proxy keeps track of what replaced it.
   */
  @NonNull
  public final ViewStubProxy chooseButtonViewStub;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final RecyclerView recyclerView;

  protected DialogFragmentRecommendShortsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ViewStubProxy chooseButtonViewStub, ImageView closeIv,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chooseButtonViewStub = chooseButtonViewStub;
    this.closeIv = closeIv;
    this.recyclerView = recyclerView;
  }
}
