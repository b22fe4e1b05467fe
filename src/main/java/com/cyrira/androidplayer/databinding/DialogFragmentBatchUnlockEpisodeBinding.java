/*
 * Holds the batch unlock sheet's views as typed, non-null fields that the subclass fills once in
 * the constructor. The agreement area is held as a stub proxy, not as a view.
 */
package com.cyrira.androidplayer.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.cyrira.androidplayer.ui.view.autounlock.AutoUnlockEpisodeView;

/**
 * Typed handles to the views of the batch unlock sheet.
 */
public abstract class DialogFragmentBatchUnlockEpisodeBinding extends ViewDataBinding {
  /**
   * Wraps a ViewStub; its views and its binding exist only after the stub is inflated.
   */
  @NonNull
  public final ViewStubProxy agreementStub;

  @NonNull
  public final AutoUnlockEpisodeView autoUnlockEpisodeView;

  @NonNull
  public final View batchModeView;

  @NonNull
  public final TextView bonusTv;

  @NonNull
  public final View coinStoreView;

  @NonNull
  public final TextView coinsTv;

  @NonNull
  public final TextView priceTv;

  /**
   * The sheet's root view.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Only stores the views it is given; the subclass finds them and passes them in this order.
   */
  protected DialogFragmentBatchUnlockEpisodeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ViewStubProxy agreementStub, AutoUnlockEpisodeView autoUnlockEpisodeView,
      View batchModeView, TextView bonusTv, View coinStoreView, TextView coinsTv, TextView priceTv,
      ConstraintLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.agreementStub = agreementStub;
    this.autoUnlockEpisodeView = autoUnlockEpisodeView;
    this.batchModeView = batchModeView;
    this.bonusTv = bonusTv;
    this.coinStoreView = coinStoreView;
    this.coinsTv = coinsTv;
    this.priceTv = priceTv;
    this.rootLayout = rootLayout;
  }
}
