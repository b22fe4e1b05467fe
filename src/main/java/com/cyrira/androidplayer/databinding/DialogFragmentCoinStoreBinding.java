/*
 * Holds the coin store sheet's views as typed, non-null fields that the subclass fills once in the
 * constructor. The recharge tip and the watch-ad area are stub proxies, whose views appear only on
 * inflation.
 */
package com.cyrira.androidplayer.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.cyrira.androidplayer.ui.view.autounlock.AutoUnlockEpisodeView;

/**
 * Typed handles to the views of the coin store sheet.
 */
public abstract class DialogFragmentCoinStoreBinding extends ViewDataBinding {
  @NonNull
  public final AutoUnlockEpisodeView autoUnlockEpisodeView;

  @NonNull
  public final View closeButton;

  @NonNull
  public final FrameLayout container;

  /**
   * Its binding is null until the stub is inflated.
   */
  @NonNull
  public final ViewStubProxy rechargeTipStub;

  /**
   * The sheet's root view.
   */
  @NonNull
  public final ConstraintLayout sheetContainer;

  /**
   * Its binding is null until the stub is inflated.
   */
  @NonNull
  public final ViewStubProxy watchAdStub;

  /**
   * Only stores the views it is given; the subclass finds them and passes them in this order.
   */
  protected DialogFragmentCoinStoreBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AutoUnlockEpisodeView autoUnlockEpisodeView, View closeButton,
      FrameLayout container, ViewStubProxy rechargeTipStub, ConstraintLayout sheetContainer,
      ViewStubProxy watchAdStub) {
    super(_bindingComponent, _root, _localFieldCount);
    this.autoUnlockEpisodeView = autoUnlockEpisodeView;
    this.closeButton = closeButton;
    this.container = container;
    this.rechargeTipStub = rechargeTipStub;
    this.sheetContainer = sheetContainer;
    this.watchAdStub = watchAdStub;
  }
}
