/*
 * Holds the one typed handle for the normal coin SKU unlock item, a CoinSkuView3 that is the
 * layout's root and is supplied through the protected constructor.
 */
package com.cyrira.androidplayer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.cyrira.androidplayer.ui.view.pay.CoinSkuView3;

public abstract class ItemUnlockEpisodeMethodCoinSkuNormalBinding extends ViewDataBinding {
  @NonNull
  public final CoinSkuView3 coinSkuView;

  protected ItemUnlockEpisodeMethodCoinSkuNormalBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CoinSkuView3 coinSkuView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coinSkuView = coinSkuView;
  }
}
