package com.cyrira.androidplayer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.cyrira.androidplayer.ui.view.pay.CoinSkuView;

/**
 * Top-up item of an ordinary SKU: the whole layout is a CoinSkuView, also the root view.
 */
public abstract class ItemCoinSkuNormalBinding extends ViewDataBinding {
  @NonNull
  public final CoinSkuView view;

  protected ItemCoinSkuNormalBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CoinSkuView view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.view = view;
  }
}
