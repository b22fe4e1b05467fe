package com.cyrira.androidplayer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.cyrira.androidplayer.ui.view.pay.CoinSkuView2;

/**
 * Coin-store item of an ordinary SKU: the whole layout is a CoinSkuView2, also the root view.
 */
public abstract class ItemCoinSkuNormal2Binding extends ViewDataBinding {
  @NonNull
  public final CoinSkuView2 view;

  protected ItemCoinSkuNormal2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      CoinSkuView2 view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.view = view;
  }
}
