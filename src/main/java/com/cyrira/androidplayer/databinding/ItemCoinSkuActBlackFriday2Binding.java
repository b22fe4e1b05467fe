package com.cyrira.androidplayer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.cyrira.androidplayer.ui.view.pay.ActBlackFridayCoinSkuView2;

/**
 * Coin-store item of the Black-Friday SKU: the whole layout is an ActBlackFridayCoinSkuView2,
 * also the root view.
 */
public abstract class ItemCoinSkuActBlackFriday2Binding extends ViewDataBinding {
  @NonNull
  public final ActBlackFridayCoinSkuView2 view;

  protected ItemCoinSkuActBlackFriday2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      ActBlackFridayCoinSkuView2 view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.view = view;
  }
}
