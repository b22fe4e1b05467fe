/*
 * Holds a single public reference, coinSkuView, to the ExpansionCoinSkuView that makes up the
 * whole layout; no data variables are declared.
 */
package com.cyrira.androidplayer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.cyrira.androidplayer.ui.view.pay.ExpansionCoinSkuView;

public abstract class ItemSingleUnlockCoinSkuExpansionBinding extends ViewDataBinding {
  @NonNull
  public final ExpansionCoinSkuView coinSkuView;

  /**
   * In the subclass, coinSkuView is slot 0, so it is also the layout's root view.
   */
  protected ItemSingleUnlockCoinSkuExpansionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ExpansionCoinSkuView coinSkuView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coinSkuView = coinSkuView;
  }
}
