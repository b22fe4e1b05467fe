/*
 * Gives typed access to the views of the unlock-episode dialog layout through public final fields,
 * so callers reach each view directly instead of looking it up. The protected constructor assigns
 * every field once, using views that a concrete subclass has already resolved from the inflated
 * layout. The two ViewStubProxy fields wrap stubs whose content is inflated later, so their views
 * and bindings appear only after inflation.
 */
package com.cyrira.androidplayer.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.solrinix.aar.pagestate.StateViewGroup;
import com.cyrira.androidplayer.ui.view.autounlock.AutoUnlockEpisodeView;
import com.cyrira.androidplayer.ui.view.base.BaseTextView;

public abstract class DialogFragmentUnlockEpisodeBinding extends ViewDataBinding {
  @NonNull
  public final AutoUnlockEpisodeView autoUnlockEpisodeView;

  @NonNull
  public final View balanceDividerLine;

  @NonNull
  public final BaseTextView balanceTv;

  @NonNull
  public final BaseTextView bonusValueTv;

  @NonNull
  public final ImageView coinIv;

  @NonNull
  public final ImageView coinStoreArrow;

  @NonNull
  public final View coinStoreClickView;

  @NonNull
  public final BaseTextView coinStoreTv;

  @NonNull
  public final BaseTextView coinsValueTv;

  /**
   * Typed as the external StateViewGroup class, so the subclass must cast the resolved view to
   * that type.
   */
  @NonNull
  public final StateViewGroup pageStateView;

  @NonNull
  public final BaseTextView priceTv;

  @NonNull
  public final BaseTextView priceValueTv;

  /**
   * Until its stub inflates, the proxy has no view, and getBinding() returns null; executeBindings
   * in the subclass checks for that null.
   */
  @NonNull
  public final ViewStubProxy rechargeTipViewstub;

  @NonNull
  public final ViewStubProxy recyclerViewViewstub;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final View slideView;

  /**
   * Stores each view argument unchanged. _bindingComponent, _root and _localFieldCount go to
   * ViewDataBinding; the subclass shown passes 0 for the count because the layout observes no
   * fields.
   */
  protected DialogFragmentUnlockEpisodeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AutoUnlockEpisodeView autoUnlockEpisodeView,
      View balanceDividerLine, BaseTextView balanceTv, BaseTextView bonusValueTv,
      ImageView coinIv, ImageView coinStoreArrow, View coinStoreClickView, BaseTextView coinStoreTv,
      BaseTextView coinsValueTv, StateViewGroup pageStateView, BaseTextView priceTv,
      BaseTextView priceValueTv, ViewStubProxy rechargeTipViewstub,
      ViewStubProxy recyclerViewViewstub, ConstraintLayout rootLayout, View slideView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.autoUnlockEpisodeView = autoUnlockEpisodeView;
    this.balanceDividerLine = balanceDividerLine;
    this.balanceTv = balanceTv;
    this.bonusValueTv = bonusValueTv;
    this.coinIv = coinIv;
    this.coinStoreArrow = coinStoreArrow;
    this.coinStoreClickView = coinStoreClickView;
    this.coinStoreTv = coinStoreTv;
    this.coinsValueTv = coinsValueTv;
    this.pageStateView = pageStateView;
    this.priceTv = priceTv;
    this.priceValueTv = priceValueTv;
    this.rechargeTipViewstub = rechargeTipViewstub;
    this.recyclerViewViewstub = recyclerViewViewstub;
    this.rootLayout = rootLayout;
    this.slideView = slideView;
  }
}
