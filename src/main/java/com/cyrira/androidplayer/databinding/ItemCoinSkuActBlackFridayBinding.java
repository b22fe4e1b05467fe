package com.cyrira.androidplayer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.cyrira.androidplayer.ui.view.pay.ActBlackFridayCoinSkuView;

/**
 * Top-up item of the Black-Friday SKU: the whole layout is an ActBlackFridayCoinSkuView, also
 * the root view.
 */
public abstract class ItemCoinSkuActBlackFridayBinding extends ViewDataBinding {
  @NonNull
  public final ActBlackFridayCoinSkuView view;

  protected ItemCoinSkuActBlackFridayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ActBlackFridayCoinSkuView view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.view = view;
  }
}
